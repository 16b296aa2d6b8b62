/*
 * Serves as the one-argument callback of the back-to-hat timer: invoke takes the emitted Long and
 * calls onBackToHatTimeout on the static HatAccessibilityService instance, doing nothing when no
 * instance is set.
 */
package com.example.edcationcloud.ui.views;

import com.example.edcationcloud.server.HatAccessibilityService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * WindowBackToHatView 计时结束后通知 HatAccessibilityService
 */
final class HatServiceStopAction extends Lambda implements Function1 {
    public HatServiceStopAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // The emitted value must be a Long. The result is always Unit.
        invoke((Long) p1);
        return Unit.INSTANCE;
    }

    public static final HatServiceStopAction INSTANCE = new HatServiceStopAction();

    /**
     * The tick value is not used; only whether a service instance exists at that moment decides
     * whether the call happens.
     */
    public final void invoke(Long tick) {
        HatAccessibilityService service = HatAccessibilityService.instance;
        if (service!=null)
        service.onBackToHatTimeout();
    }
}
