// Stand-in for florent37's InlineActivityResult (not served here): the Kotlin extension the app
// calls as activity.startForResult(intent) { result -> ... }. It starts the Intent through
// InlineActivityResult.startForResult and runs the block only for a RESULT_OK result. This one
// file has to be Kotlin: an extension function cannot be written in Java.
package com.github.florent37.inlineactivityresult.kotlin

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.github.florent37.inlineactivityresult.InlineActivityResult
import com.github.florent37.inlineactivityresult.Result
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener

fun FragmentActivity.startForResult(intent: Intent, block: (Result) -> Unit) {
    InlineActivityResult.startForResult(this, intent, object : ActivityResultListener {
        override fun onSuccess(result: Result) {
            block(result)
        }

        override fun onFailed(result: Result) {
        }
    })
}
