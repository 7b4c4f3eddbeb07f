// Stand-in for florent37's InlineActivityResult (not served here): the outcome of an activity
// started for a result, i.e. its result code and the Intent it returned (may be null).
package com.github.florent37.inlineactivityresult;

import android.content.Intent;

public class Result {
    private final int resultCode;
    private final Intent data;

    public Result(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
