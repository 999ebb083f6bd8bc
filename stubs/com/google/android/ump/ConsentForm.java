// Stand-in for the consent SDK's ConsentForm: showing it dismisses it at once without error.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        dismissedListener.onConsentFormDismissed(null);
    }
}
