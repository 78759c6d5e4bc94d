/*
 * Binds the main layout. It holds four sets named home, market, pay and user, each with a
 * LinearLayout, an ImageView and a TextView, plus navBar, viewMenuLine and the ViewPager2 vpMain.
 * bind resolves all fifteen children in a fixed order and returns a binding only when none is
 * missing. The inflate overloads create the tree and hand it to bind, so every route to an
 * instance passes the same checks.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.proxy.base.R;

import ex.ss.lib.base.view.ImmersiveNavigationBarHolder;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivMarket;

    @NonNull
    public final ImageView ivPay;

    @NonNull
    public final ImageView ivUser;

    @NonNull
    public final LinearLayout linHome;

    @NonNull
    public final LinearLayout linMarket;

    @NonNull
    public final LinearLayout linPay;

    @NonNull
    public final LinearLayout linUser;

    @NonNull
    public final ImmersiveNavigationBarHolder navBar;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvUser;

    /**
     * Declared as a plain View, so any view class in the layout satisfies the view_menu_line
     * lookup without a cast failure.
     */
    @NonNull
    public final View viewMenuLine;

    /**
     * This class sets no adapter or current page on the pager; the holder of the binding must do
     * that.
     */
    @NonNull
    public final ViewPager2 vpMain;

    /**
     * Sixteen references are stored unchanged: fifteen views plus the root. The constructor is
     * private and bind is its only caller, which is what keeps the non-null annotations true.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHome,
                                @NonNull ImageView ivMarket, @NonNull ImageView ivPay,
                                @NonNull ImageView ivUser, @NonNull LinearLayout linHome,
                                @NonNull LinearLayout linMarket, @NonNull LinearLayout linPay,
                                @NonNull LinearLayout linUser,
                                @NonNull ImmersiveNavigationBarHolder navBar, @NonNull TextView tvHome,
                                @NonNull TextView tvMarket, @NonNull TextView tvPay,
                                @NonNull TextView tvUser, @NonNull View viewMenuLine,
                                @NonNull ViewPager2 vpMain) {
        this.rootView = rootView;
        this.ivHome = ivHome;
        this.ivMarket = ivMarket;
        this.ivPay = ivPay;
        this.ivUser = ivUser;
        this.linHome = linHome;
        this.linMarket = linMarket;
        this.linPay = linPay;
        this.linUser = linUser;
        this.navBar = navBar;
        this.tvHome = tvHome;
        this.tvMarket = tvMarket;
        this.tvPay = tvPay;
        this.tvUser = tvUser;
        this.viewMenuLine = viewMenuLine;
        this.vpMain = vpMain;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the root produce no LayoutParams until
        // the caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves the single attach to the addView below. If inflate attached as
        // well, the root would be added to parent a second time.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on a break it names the child that was missing.
        int id;
        missingId:
        {
            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.iv_market;
            ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
            if (ivMarket == null) {
                break missingId;
            }

            id = R.id.iv_pay;
            ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
            if (ivPay == null) {
                break missingId;
            }

            id = R.id.iv_user;
            ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.lin_home;
            LinearLayout linHome = ViewBindings.findChildViewById(rootView, id);
            if (linHome == null) {
                break missingId;
            }

            id = R.id.lin_market;
            LinearLayout linMarket = ViewBindings.findChildViewById(rootView, id);
            if (linMarket == null) {
                break missingId;
            }

            id = R.id.lin_pay;
            LinearLayout linPay = ViewBindings.findChildViewById(rootView, id);
            if (linPay == null) {
                break missingId;
            }

            id = R.id.lin_user;
            LinearLayout linUser = ViewBindings.findChildViewById(rootView, id);
            if (linUser == null) {
                break missingId;
            }

            id = R.id.nav_bar;
            ImmersiveNavigationBarHolder navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.tv_home;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            id = R.id.view_menu_line;
            View viewMenuLine = ViewBindings.findChildViewById(rootView, id);
            if (viewMenuLine == null) {
                break missingId;
            }

            id = R.id.vp_main;
            // vpMain is looked up last. When it is the only absent view, every earlier check has
            // passed and id is R.id.vp_main at the break.
            ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
            if (vpMain == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout. Any other root
            // throws ClassCastException here, after all child lookups have already succeeded.
            return new ActivityMainBinding((ConstraintLayout) rootView, ivHome, ivMarket, ivPay, ivUser,
                    linHome, linMarket, linPay, linUser, navBar, tvHome, tvMarket, tvPay, tvUser,
                    viewMenuLine, vpMain);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry.
        // So a missing iv_pay gives a message ending in id/iv_pay rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
