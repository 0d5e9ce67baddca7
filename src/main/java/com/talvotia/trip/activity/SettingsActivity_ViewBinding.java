/*
 * Wires the settings screen's views into a SettingsActivity by looking each one up by resource id
 * in a root view and assigning it to the activity's fields. Fifteen of the views also get a click
 * listener, and every listener forwards to the same target.onClick(View). Each clickable view is
 * kept in a private field so that unbind() can later clear the listeners and the activity's view
 * fields. The constructor must run before unbind(), and unbind() may run only once.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.trip.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private SettingsActivity target;

  /**
   * Each view* field keeps a clickable view only so that unbind() can remove its listener. Eight
   * of them (rlPrivate through bank_card_view) have no matching field on the activity, so these
   * handles are their only references.
   */
  private View viewImDelete;

  private View viewTvSure;

  private View viewTvNext;

  private View viewLlDialog;

  private View viewRlPersonInfo;

  private View viewIvToolbarLeft;

  private View viewPersonalityBtn;

  private View viewRlPrivate;

  private View viewAboutUs;

  private View viewVersion;

  private View viewClearCache;

  private View viewLogoutBtn;

  private View viewNickname;

  private View viewChangePwd;

  private View viewBankCard;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup fails.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butterknife's findRequiredView throws if the id is absent from
   * source, and it uses the quoted description in the message. castView fails if the view is not
   * the stated class, so a layout change to an id or a widget type surfaces here.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imDelete, "field 'imDelete' and method 'onClick'");
    target.imDelete = Utils.castView(view, R.id.imDelete, "field 'imDelete'", ImageView.class);
    viewImDelete = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Every handler calls
    // target.onClick(v), so onClick must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDialog, "field 'llDialog' and method 'onClick'");
    target.llDialog = Utils.castView(view, R.id.llDialog, "field 'llDialog'", LinearLayout.class);
    viewLlDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three text views and the four fields at 114–117 get no listener, so they have no view*
    // handle and unbind() only nulls them on the activity.
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent0 = Utils.findRequiredViewAsType(source, R.id.tvContent0, "field 'tvContent0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPersonInfo, "field 'rlPersonInfo' and method 'onClick'");
    target.rlPersonInfo = Utils.castView(view, R.id.rlPersonInfo, "field 'rlPersonInfo'", RelativeLayout.class);
    viewRlPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id iv_toolbar_left maps to the field ivToolbarLeft. The id and field names differ
    // in style, so a search by one name will not find the other.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onClick'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    viewIvToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.cache_text, "field 'cacheText'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personality_btn, "field 'personalityBtn' and method 'onClick'");
    target.personalityBtn = Utils.castView(view, R.id.personality_btn, "field 'personalityBtn'", ImageView.class);
    viewPersonalityBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached here, with no activity field, so the activity can reach these
    // eight views only through onClick's View argument.
    view = Utils.findRequiredView(source, R.id.rlPrivate, "method 'onClick'");
    viewRlPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_view, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_view, "method 'onClick'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_view, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onClick'");
    viewLogoutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_view, "method 'onClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changepwd_view, "method 'onClick'");
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card_view, "method 'onClick'");
    viewBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. Call it once the views are no longer needed, so
   * that the views and listeners stop referring to the activity.
   */
  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    // Clearing this.target before the other work is what makes any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fourteen activity fields the constructor assigned. Any field added to the
    // constructor must be added here too.
    target.imDelete = null;
    target.tvSure = null;
    target.tvNext = null;
    target.llDialog = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent0 = null;
    target.rlPersonInfo = null;
    target.ivToolbarLeft = null;
    target.mTvToolbarTitle = null;
    target.versionText = null;
    target.cacheText = null;
    target.nickName = null;
    target.personalityBtn = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the
    // view-to-activity reference. The view* handle is then nulled as well. These calls assume the
    // constructor completed, because a null handle would throw here.
    viewImDelete.setOnClickListener(null);
    viewImDelete = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLlDialog.setOnClickListener(null);
    viewLlDialog = null;
    viewRlPersonInfo.setOnClickListener(null);
    viewRlPersonInfo = null;
    viewIvToolbarLeft.setOnClickListener(null);
    viewIvToolbarLeft = null;
    viewPersonalityBtn.setOnClickListener(null);
    viewPersonalityBtn = null;
    viewRlPrivate.setOnClickListener(null);
    viewRlPrivate = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewLogoutBtn.setOnClickListener(null);
    viewLogoutBtn = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
  }
}
