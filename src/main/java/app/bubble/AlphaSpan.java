/*
 * Character style that scales the alpha of both the text color and the background color by a fixed
 * factor, leaving their RGB unchanged.
 */
package app.bubble;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class AlphaSpan extends CharacterStyle {

    public final float alpha;

    public AlphaSpan(final float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void updateDrawState(final TextPaint tp) {
        // The cast truncates: alpha 255 with factor 0.5 gives 127, not 128.
        tp.setAlpha((int) (tp.getAlpha() * alpha));
        tp.bgColor = Color.argb(
                (int) (Color.alpha(tp.bgColor) * alpha),
                Color.red(tp.bgColor),
                Color.green(tp.bgColor),
                Color.blue(tp.bgColor));
    }

}
