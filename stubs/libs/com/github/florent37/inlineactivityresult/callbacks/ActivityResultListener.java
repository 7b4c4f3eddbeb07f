// Stand-in for florent37's InlineActivityResult (not served here): receives the result of
// InlineActivityResult.startForResult. onSuccess gets a RESULT_OK result, onFailed any other one.
// A Java interface, so Kotlin callers may override with Result or Result?.
package com.github.florent37.inlineactivityresult.callbacks;

import com.github.florent37.inlineactivityresult.Result;

public interface ActivityResultListener {
    void onSuccess(Result result);

    void onFailed(Result result);
}
