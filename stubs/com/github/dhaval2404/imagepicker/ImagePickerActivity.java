/* Stand-in for dhaval2404 ImagePicker's picker screen (no camera or gallery here): it answers
 * "cancelled" at once. */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.os.Bundle;

public class ImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
