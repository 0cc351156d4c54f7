package voice;

import androidx.fragment.app.Fragment;

import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

/**
 * Keywords of the spoken update ("spaces 5 description full save") and the form that asked for
 * the speech input.
 */
public final class VoiceRecognitionHandler {
    public final Object fragment;
    public final String spacesKeyword;
    public final String descriptionKeyword;
    public final String saveKeyword;

    /**
     * The keywords are read once, in the locale current at construction. The fragment must be
     * attached for getString to work.
     */
    public VoiceRecognitionHandler(Fragment fragment) {
        this.fragment = fragment;
        this.spacesKeyword = fragment.getString(R.string.voice_keyword_spaces);
        this.descriptionKeyword = fragment.getString(R.string.voice_keyword_description);
        this.saveKeyword = fragment.getString(R.string.voice_keyword_save);
    }

    public static void showRecognitionError() {
        // Static, so it needs no handler instance.
        ToastUtils.showToastRes(R.string.voice_recognition_error);
    }
}
