/*
 * Shows or hides the settings menu and the content page around an animation on a SettingsActivity,
 * based on the activity's menuShown flag. A listener built with action 0 acts only when the
 * animation ends and hides the view that is leaving. A listener with any other action acts only
 * when the animation starts and makes the arriving view visible. The two phases read the flag the
 * opposite way round, so one flag value covers both views.
 */
package rikka.shizuku;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import com.example.edcationcloud.ui.settings.SettingsActivity;

/**
 * SettingsActivity 动画监听器 - 处理菜单显示/隐藏动画
 */
public final class SettingsMenuAnimatorListener implements Animator.AnimatorListener {
    /**
     * Fixed for the listener's life. Only 0 versus non-zero matters: any non-zero value behaves
     * the same way.
     */
    public final int action;
    public final SettingsActivity activity;

    public SettingsMenuAnimatorListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private final void a(Animator animator) {
        // no-op
    }

    private final void b(Animator animator) {
        // no-op
    }

    private final void c(Animator animator) {
        // no-op
    }

    private final void d(Animator animator) {
        // no-op
    }

    private final void e(Animator animator) {
        // no-op
    }

    private final void f(Animator animator) {
        // no-op
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // 类型 0 在开始时不做处理，其余类型显示对应视图
        switch (action) {
            case 0:
                break;
            default:
                // menuShown is read when the animation starts, not when the listener is built.
                // When it is true, the menu is shown and the frame's background resource is
                // cleared, because 0 removes it. Otherwise the content page's container, the
                // pair's second element, is shown.
                if (activity.menuShown) {
                    activity.binding.clSettingsMenu.setVisibility(View.VISIBLE);
                    activity.binding.backgroundFrame.setBackgroundResource(0);
                } else {
                    ((LinearLayout) activity.binding.layoutSettingsContent.second).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // 仅类型 0 在结束时隐藏对应视图
        switch (action) {
            case 0:
                // Here the branch is inverted against onAnimationStart: with the menu shown, the
                // content page's container is hidden, otherwise the menu.
                if (activity.menuShown) {
                    ((LinearLayout) activity.binding.layoutSettingsContent.second).setVisibility(View.GONE);
                } else {
                    activity.binding.clSettingsMenu.setVisibility(View.GONE);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // no-op
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        // no-op
    }
}
