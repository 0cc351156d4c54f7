/*
 * Holds final references to the views of a home screen layout so callers reach them without
 * lookups: a collapsing app bar with a toolbar, a nested scroll body, two view pagers, several
 * cards, panels and footers, buttons and two progress bars. The class is abstract, so a concrete
 * subclass resolves the views and passes them up through the single constructor, which stores each
 * one once. Nothing here finds, observes or rebinds views. Every field is final, so the set of
 * views is fixed when the binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public abstract class HomeScreenBindingBase extends ViewDataBinding
{

  /**
   * The fields are declared in a different order from the constructor parameters; each field is
   * still set from the parameter of the same name, so only the parameter list decides what goes
   * where.
   */
  public final AppBarLayout appBarLayout;

  public final RobotoButton actionButton;

  public final RelativeLayout bottomFooter;

  public final LinearLayout bottomContent;

  public final RelativeLayout bottomLayout;

  public final RelativeLayout bottomPanelLayout;

  public final RelativeLayout bottomSection;

  public final CardView bottomCard;

  public final RobotoTextView bottomText;

  public final LinearLayout bodyLayout;

  public final RelativeLayout cardsLayout;

  public final RelativeLayout cardsContainer;

  public final ImageView avatarImage;

  /**
   * One of two ProgressBar fields, with syncProgress; because their types match, only the argument
   * position tells them apart.
   */
  public final ProgressBar loadingProgress;

  public final RelativeLayout contentLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final NestedScrollView scrollContainer;

  public final LinearLayout detailsLayout;

  public final LinearLayout footerLayout;

  public final LinearLayout footerContent;

  public final LinearLayout listLayout;

  public final RelativeLayout headerLayout;

  public final RobotoTextView panelText;

  public final RelativeLayout panelSection;

  public final RelativeLayout panelFooter;

  public final RobotoTextView secondaryText;

  public final RelativeLayout panelLayout;

  public final RelativeLayout panelSpacer;

  public final RobotoTextView subtitleText;

  public final RobotoTextView titleText;

  public final ImageView panelIcon;

  public final LinearLayout panelBody;

  public final RelativeLayout panelHeader;

  public final RelativeLayout panelStatusLayout;

  public final LinearLayout panelContent;

  public final LinearLayout photoLayout;

  public final LinearLayout panelActionsLayout;

  /**
   * One of two ViewPager fields, alongside secondaryPager; the constructor attaches no adapter, so
   * the pages come from whoever uses the binding.
   */
  public final ViewPager photoPager;

  public final ProgressBar syncProgress;

  public final RobotoButton panelButton;

  public final CardView panelCard;

  public final RobotoTextView secondaryLabel;

  public final RobotoButton secondaryButton;

  public final LinearLayout summaryLayout;

  public final RelativeLayout secondaryLayout;

  public final RelativeLayout secondaryPanelLayout;

  public final CardView secondaryCard;

  public final RelativeLayout secondaryPanelBody;

  public final ViewPager secondaryPager;

  public final LinearLayout secondaryContent;

  public final Toolbar toolbar;

  public final ImageView toolbarIcon;

  /**
   * obj is the binding component handed to ViewDataBinding and view is the layout root; the other
   * 52 arguments are child views in positional order. Many share a type (RelativeLayout,
   * LinearLayout, RobotoTextView, CardView), so arguments swapped within one type still compile
   * and leave fields pointing at the wrong views.
   */
  public HomeScreenBindingBase(Object obj, View view, RobotoButton actionButton, RelativeLayout headerLayout, RobotoTextView titleText, RelativeLayout contentLayout, LinearLayout detailsLayout, AppBarLayout appBarLayout, LinearLayout summaryLayout, CollapsingToolbarLayout collapsingToolbar, NestedScrollView scrollContainer, LinearLayout bodyLayout, ImageView avatarImage, LinearLayout photoLayout, ViewPager photoPager, RelativeLayout cardsLayout, RelativeLayout cardsContainer, LinearLayout footerLayout, RobotoTextView subtitleText, RobotoButton secondaryButton, RelativeLayout secondaryLayout, CardView secondaryCard, LinearLayout secondaryContent, RobotoTextView secondaryText, RelativeLayout secondaryPanelLayout, RelativeLayout secondaryPanelBody, ViewPager secondaryPager, RobotoTextView secondaryLabel, RelativeLayout panelLayout, CardView panelCard, LinearLayout panelContent, RobotoTextView panelText, RelativeLayout panelSection, RelativeLayout panelFooter, ImageView panelIcon, LinearLayout panelBody, RelativeLayout panelHeader, RelativeLayout panelStatusLayout, LinearLayout panelActionsLayout, RobotoButton panelButton, RelativeLayout panelSpacer, ProgressBar loadingProgress, RelativeLayout bottomLayout, RelativeLayout bottomPanelLayout, CardView bottomCard, LinearLayout bottomContent, RelativeLayout bottomSection, RobotoTextView bottomText, RelativeLayout bottomFooter, ProgressBar syncProgress, Toolbar toolbar, ImageView toolbarIcon, LinearLayout listLayout, LinearLayout footerContent) {
    // Zero observed local fields: the base class sets up no change listeners, so this binding does
    // not react to observable data on its own.
    super(obj, view, 0);
    // Only references are stored, with no checks; a null argument simply becomes a null field.
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.appBarLayout = appBarLayout;
    this.summaryLayout = summaryLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.scrollContainer = scrollContainer;
    this.bodyLayout = bodyLayout;
    this.avatarImage = avatarImage;
    this.photoLayout = photoLayout;
    this.photoPager = photoPager;
    this.cardsLayout = cardsLayout;
    this.cardsContainer = cardsContainer;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.secondaryLayout = secondaryLayout;
    this.secondaryCard = secondaryCard;
    this.secondaryContent = secondaryContent;
    this.secondaryText = secondaryText;
    this.secondaryPanelLayout = secondaryPanelLayout;
    this.secondaryPanelBody = secondaryPanelBody;
    this.secondaryPager = secondaryPager;
    this.secondaryLabel = secondaryLabel;
    this.panelLayout = panelLayout;
    this.panelCard = panelCard;
    this.panelContent = panelContent;
    this.panelText = panelText;
    this.panelSection = panelSection;
    this.panelFooter = panelFooter;
    this.panelIcon = panelIcon;
    this.panelBody = panelBody;
    this.panelHeader = panelHeader;
    this.panelStatusLayout = panelStatusLayout;
    this.panelActionsLayout = panelActionsLayout;
    this.panelButton = panelButton;
    this.panelSpacer = panelSpacer;
    this.loadingProgress = loadingProgress;
    this.bottomLayout = bottomLayout;
    this.bottomPanelLayout = bottomPanelLayout;
    this.bottomCard = bottomCard;
    this.bottomContent = bottomContent;
    this.bottomSection = bottomSection;
    this.bottomText = bottomText;
    this.bottomFooter = bottomFooter;
    this.syncProgress = syncProgress;
    this.toolbar = toolbar;
    this.toolbarIcon = toolbarIcon;
    this.listLayout = listLayout;
    this.footerContent = footerContent;
  }
}
