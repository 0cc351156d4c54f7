/*
 * Draws a SeekBar as a row of labelled dots with a text bubble that moves along it, after making
 * the stock thumb and track fully transparent. init renders each XML label into a bitmap and
 * builds the bubble as an off-screen layout; onDraw paints the dot bitmaps and then the bubble's
 * cached bitmap at currentOffset. While the user drags, onProgressChanged moves the bubble
 * straight to the finger's position; on release an ObjectAnimator slides it to the pixel position
 * of the nearest dot. dotPositions must be set before the drawing and snapping methods run, and
 * setLastPosition makes the next draw restore a dot and notify the position listener.
 */
package com.melnerio.consumer.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.StyleableIds;
import com.melnerio.consumer.activity.MainActivity;
import androidx.core.content.ContextCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MelnerioSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

	public static final Logger logger = LoggerFactory.getLogger(MelnerioSeekBar.class);

	/** Told the index of the dot (map layer) the bar settles on. */
	public interface OnPositionChangeListener {
		void onLayerSelected(int position);
	}
	
	/**
	 * Progress values of the dots, expected in ascending order because positionForProgress clamps
	 * to the first and last entries; dotLabels and dotBitmaps are read at the same index.
	 */
	public int[] dotPositions = null;
	public CharSequence[] dotLabels = null;
	/**
	 * One pre-rendered label bitmap per dot; drawDots reads one for every entry of dotPositions,
	 * so this array needs at least as many entries.
	 */
	public Bitmap[] dotBitmaps = null;
	public OnPositionChangeListener positionListener;
	/**
	 * Index into dotPositions that onDraw restores when needsUpdate is set.
	 */
	public int lastPosition;
	public boolean needsUpdate;
	public RelativeLayout thumbLayout;
	public RobotoTextView thumbText;
	/**
	 * Pixels per unit of progress, set in init as measured width divided by getMax(); a width of
	 * 600 with a max of 100 gives 6.
	 */
	public float pixelsPerProgress;
	/**
	 * True between onStartTrackingTouch and onStopTrackingTouch; it decides whether
	 * onProgressChanged follows the finger or animates.
	 */
	public boolean isTracking = false;
	/**
	 * Width recorded in init; onDraw compares it with the current measured width to detect a
	 * resize.
	 */
	public float measuredWidth;

	/**
	 * Last set built by createPositionAnimator, kept so onProgressChanged can check whether a
	 * slide is still running.
	 */
	public AnimatorSet animatorSet;
	/**
	 * Left x, in pixels, at which onDraw paints the bubble bitmap.
	 */
	public float currentOffset = 0;

	public MelnerioSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(attrs);
		this.setOnSeekBarChangeListener(this);
	}

	public MelnerioSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(attrs);
		this.setOnSeekBarChangeListener(this);
	}

	// Gives other classes access to the index of the nearest dot
	public static int getDotNumberOf(MelnerioSeekBar bar) {
		return bar.getDotNumber();
	}

	/**
	 * ObjectAnimator turns the property name "mCurrentWidthPosition" into calls to this setter on
	 * every frame; invalidate makes onDraw repaint the bubble at the new offset.
	 */
	@SuppressWarnings("unused") // used in the animation
	public void setMCurrentWidthPosition(float currentOffset) {
		this.currentOffset = currentOffset;
		this.invalidate();
	}

	/**
	 * Linear search that starts with the progress value itself as the distance to beat, so ties
	 * keep the earlier index and index 0 is returned if no dot is closer. With dots {0, 50, 100}
	 * and progress 60: dot 0 gives 60, which is not below 60; dot 1 gives 10 and wins; dot 2 gives
	 * 40. The result is 1.
	 */
	private int getDotNumber() {
		// Find the index of the dot closest to the current progress
		int dotNumber = 0, dotDistance = getProgress();
		for (int i = 0; i < this.dotPositions.length; i++) {
			if (Math.abs(getProgress() - this.dotPositions[i]) < dotDistance) {
				dotNumber = i;
				dotDistance = Math.abs(getProgress() - this.dotPositions[i]);
			}
		}

		return dotNumber;
	}

	/**
	 * Signed distance from the nearest dot: with dots {0, 50, 100}, progress 60 gives 10 and
	 * progress 45 gives -5.
	 */
	private int getProgressOffset() {
		return getProgress() - this.dotPositions[getDotNumber()];
	}

	/**
	 * Subtracting the offset leaves the nearest dot's progress, which positionForProgress turns
	 * into the bubble's left x. With dot 50, 6 px per step and a 40 px bubble, that is 300 - 20 =
	 * 280.
	 */
	private float getNearestDotDistance() {
		return positionForProgress(getProgress() - getProgressOffset());
	}

	/**
	 * Centres each label bitmap horizontally on its dot's pixel position and vertically on the
	 * bar; the halvings use integer division.
	 */
	public final void drawDots(final Canvas canvas) {
		if (this.dotPositions == null || this.dotPositions.length == 0) {
			// nothing to do here
			return;
		}

		for (int i = 0; i < this.dotPositions.length; i++) {
			float left = this.dotPositions[i] * this.pixelsPerProgress - this.dotBitmaps[i].getWidth() / 2;
			float top = getHeight() / 2 - this.dotBitmaps[i].getHeight() / 2;
			canvas.drawBitmap(this.dotBitmaps[i], left, top, null);
		}
	}
	
	/**
	 * Returns the left edge that puts the bubble's centre over the given progress, clamped to the
	 * first and last dot. thumbLayout must already have a width, which init gives it by measuring
	 * and laying it out.
	 */
	public final float positionForProgress(final int progress) {
		if (progress <= this.dotPositions[0]) {
			return this.dotPositions[0] * this.pixelsPerProgress - this.thumbLayout.getWidth() / 2f;
		} else if (progress >= this.dotPositions[this.dotPositions.length - 1]) {
			return this.dotPositions[this.dotPositions.length - 1] * this.pixelsPerProgress - this.thumbLayout.getWidth() / 2f;
		} else {
			return progress * this.pixelsPerProgress - this.thumbLayout.getWidth()/2f;
		}
	}

	public final void init(final AttributeSet attrs) {

		// get labels from xml
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.attrsSeekBar, 0, 0);
		// Index 0 of the attrsSeekBar styleable holds the label array; its length sets how many
		// dot bitmaps are made.
		this.dotLabels = a.getTextArray(0);
		
		// Read during construction; a later difference from the measured width makes onDraw reset
		// the position.
		this.measuredWidth = getMeasuredWidth();

		// determine pixels per selectable step
		this.pixelsPerProgress = measuredWidth / this.getMax();

		// Registers a SeekBarLayoutListener, given this bar, to be called on global layout passes.
		this.getViewTreeObserver().addOnGlobalLayoutListener(new SeekBarLayoutListener(this));

		// The bubble is never added to the view hierarchy; onDraw only paints it from its drawing
		// cache.
		this.thumbLayout = new RelativeLayout(getContext());
		this.thumbText = new RobotoTextView(getContext());
		this.thumbLayout.setBackgroundResource(R.drawable.layers_thumb);
		this.thumbLayout.setLayoutParams( new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT
		 ));
		this.thumbText.setLayoutParams(
			new RelativeLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.slider_thumb_width),
				getResources().getDimensionPixelSize(R.dimen.slider_text_height)
			)
		);
		this.thumbText.setTextColor(getResources().getColor(android.R.color.black));
		this.thumbText.setGravity(Gravity.CENTER);
		this.thumbText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.slider_text_size));
		this.thumbText.applyFont(getContext(), 2);


		this.thumbLayout.addView(this.thumbText);

		// An UNSPECIFIED spec of size 0 lets the layout take its natural size. Measuring and
		// laying it out here gives thumbLayout a width before positionForProgress needs one, and
		// the drawing cache gives onDraw a bitmap to paint.
		int thumbMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		this.thumbLayout.measure(thumbMeasureSpec, thumbMeasureSpec);
		this.thumbLayout.layout(0, 0, thumbLayout.getMeasuredWidth(), this.thumbLayout.getMeasuredHeight());
		this.thumbLayout.setDrawingCacheEnabled(true);
		this.thumbLayout.buildDrawingCache();

		// there is a frickin' thumb and progressBar bitmap hardcoded into
		// the SeekBar which we don't need, so we'll set them to transparent
		this.getThumb().mutate().setAlpha(0);
		this.getProgressDrawable().mutate().setAlpha(0);

		/* generate bitmap for the dots */
		this.dotBitmaps = new Bitmap[this.dotLabels.length];
		// Each label becomes a white-text bitmap in the slider text size, stored at the label's
		// index.
		for (int i = 0; i < this.dotLabels.length; i++) {
			this.dotBitmaps[i] = generateCircleAndTextBitmap(this.dotLabels[i].toString(), ContextCompat.getColor(getContext(), android.R.color.white), getResources().getDimension(R.dimen.slider_text_size));
		}
	}
	
	/**
	 * Renders a label by laying out a throwaway RelativeLayout off-screen and returning its
	 * drawing cache. The text is capped at slider_text_max_width and has a 2 dp margin on each
	 * side, and font index 1 selects the medium Roboto entry of RobotoTextView.FONTS.
	 */
	private Bitmap generateCircleAndTextBitmap(String label, int textColor, float textSize){

		RelativeLayout layout= new RelativeLayout(getContext());
		final RobotoTextView mLabel = new RobotoTextView(getContext());

		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		layout.addView(mLabel);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				getResources().getDimensionPixelSize(R.dimen.slider_text_height));
		params.leftMargin = params.rightMargin = (int) (2*AppConstants.dp1);
		mLabel.setLayoutParams(params);
		mLabel.setTextColor(textColor);
		mLabel.setGravity(Gravity.CENTER);
		mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		mLabel.applyFont(getContext(), 1);

		mLabel.setText(label);
		mLabel.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.slider_text_max_width));

		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		layout.measure(spec, spec);
		layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
		layout.setDrawingCacheEnabled(true);
		layout.buildDrawingCache();
		return layout.getDrawingCache();
	}

	public final void updateLabel() {
		// The bubble shows the label of the nearest dot, so during a drag it changes as the finger
		// passes the midpoint between dots.
		thumbText.setText(this.dotLabels[getDotNumber()]);
	}
	
	
	/**
	 * Slides currentOffset from the bubble's current x to the nearest dot's x. The set is stored
	 * in animatorSet so later progress changes can see whether it is running; callers start it
	 * themselves.
	 */
	public final AnimatorSet createPositionAnimator() {
		Animator mPositionAnimator = ObjectAnimator.ofFloat(this, "mCurrentWidthPosition",
				new float[]{
						currentOffset, // current translation
						this.getNearestDotDistance() // next quantized position for the slider (not including the part of the offset)
				});
		mPositionAnimator.addListener(new SeekBarAnimationListener(this));

		animatorSet = new AnimatorSet();
		animatorSet.play(mPositionAnimator);
		return animatorSet;
	}


	/**
	 * After an explicit reset or a width change, restores the progress of dot lastPosition, snaps
	 * the bubble to it, refreshes the label and notifies the listener, which must be a
	 * MainActivity because it is cast to one. It then draws the dots and the vertically centred
	 * bubble at currentOffset.
	 */
	@Override
	public final synchronized void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		if(needsUpdate || this.measuredWidth != this.getMeasuredWidth()){
			// Reapply the last position after a width change or an explicit reset
			this.setProgress(this.dotPositions[lastPosition]);
			currentOffset = getNearestDotDistance();
			needsUpdate = false;
			updateLabel();
			if(positionListener!=null){
				((MainActivity) positionListener).onLayerSelected(lastPosition);
			}
		}

		this.drawDots(canvas);
		thumbLayout.invalidate();
		canvas.drawBitmap(this.thumbLayout.getDrawingCache(),
			this.currentOffset,
			getHeight() / 2 - this.thumbLayout.getHeight() / 2,
			null
		);

	}

	/**
	 * Does nothing until dotPositions exists. Outside a drag, for example after a setProgress call
	 * from code, a slide starts only if the bubble is away from the nearest dot and an earlier set
	 * exists and has stopped running.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (this.dotPositions == null)
			return;

		if (isTracking) {
			// no animation for position change
			this.currentOffset = positionForProgress(getProgress());
			updateLabel();
		} else {
			if (currentOffset != getNearestDotDistance()) {
				// need to change the text bubble position

				if (this.animatorSet != null && !this.animatorSet.isRunning()) {
					// don't start another animation, if the animation finishing at the moment does it already
					AnimatorSet posAnim = createPositionAnimator();
					posAnim.start();
				}
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		this.isTracking = true;
	}

	/**
	 * Releasing the bar ends tracking and always starts a slide from the drag position to the
	 * nearest dot.
	 */
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		this.isTracking = false;
		AnimatorSet posAnim = this.createPositionAnimator();
		posAnim.start();
	}

	public void setOnPositionChangeListener(OnPositionChangeListener positionListener) {
		this.positionListener = positionListener;
	}

	/**
	 * The work is deferred to the next onDraw, which reads needsUpdate; lastPosition must be a
	 * valid index into dotPositions.
	 */
	public void setLastPosition(int lastPosition) {
		this.lastPosition = lastPosition;
		needsUpdate = true;

	}
}
