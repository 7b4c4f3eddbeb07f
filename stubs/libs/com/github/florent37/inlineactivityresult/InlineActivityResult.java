// Stand-in for florent37's InlineActivityResult (not served here): starts an activity for a
// result and hands that result to a listener, without the caller overriding onActivityResult. It
// registers a one-off callback under a fresh key in the activity's ActivityResultRegistry
// (androidx.activity), launches the Intent, and unregisters once the result is in. RESULT_OK goes
// to onSuccess, every other code (e.g. RESULT_CANCELED) to onFailed. If no app can handle the
// Intent, onFailed gets RESULT_CANCELED with no data. As with any registry callback that is not
// tied to a lifecycle, a result that arrives after the activity was re-created is not delivered.
package com.github.florent37.inlineactivityresult;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class InlineActivityResult {
    private InlineActivityResult() {
    }

    public static void startForResult(FragmentActivity activity, Intent intent,
                                      final ActivityResultListener listener) {
        final AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        // A key never used before, so no result stored for an earlier request can reach this listener.
        String key = "inline_activity_result_" + UUID.randomUUID();
        launcher.set(activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.StartActivityForResult(),
                activityResult -> {
                    if (launcher.get() != null) {
                        launcher.get().unregister();
                    }
                    Result result = new Result(activityResult.getResultCode(), activityResult.getData());
                    if (listener == null) {
                        return;
                    }
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed(result);
                    }
                }));
        try {
            launcher.get().launch(intent);
        } catch (ActivityNotFoundException e) {
            launcher.get().unregister();
            if (listener != null) {
                listener.onFailed(new Result(Activity.RESULT_CANCELED, null));
            }
        }
    }
}
