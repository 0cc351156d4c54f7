package slides;

import android.text.Html;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntroFragment;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;

/**
 * Builds the consent slides: the text is read as HTML so its links work; the first slide also
 * carries the title and the app logo.
 */
public abstract class SlideFactory {

	public static Fragment createSlide(String text, boolean first) {
		// MelnerioApplication.instance must be set before the first slide is built.
		MelnerioApplication app = MelnerioApplication.instance;
		return AppIntroFragment.newInstance(
				first ? app.getString(R.string.gdpr_consent_title) : "",
				Html.fromHtml(text),
				first ? R.drawable.melnerio_actionbar_logo_2 : 0,
				app.getResources().getColor(R.color.app_primary));
	}
}
