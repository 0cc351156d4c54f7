/*
 * Base activity that fades its window in. On creation, on API 21 and above, it inflates the short
 * fade transition resource and sets it as the window's enter transition, so every activity
 * extending it gets the same entry animation. The resume override only defers to the superclass.
 */
package com.melnerio.consumer.activity;

import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.melnerio.consumer.R;

import org.slf4j.LoggerFactory;

public abstract class MelnerioActivity extends AppCompatActivity
{
    public MelnerioActivity()
    {
        LoggerFactory.getLogger(MelnerioActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition fade = TransitionInflater.from(this).inflateTransition(R.transition.fade_short);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setEnterTransition(fade);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
