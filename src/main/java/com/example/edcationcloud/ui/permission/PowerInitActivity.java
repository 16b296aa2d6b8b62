package com.example.edcationcloud.ui.permission;

import app.core.u8;

/**
 * The permission wizard's screen (job U7), opened by the overlay windows' buttons. Its steps
 * (PowerInitStep) join with the wizard's own work.
 */
public class PowerInitActivity extends u8 {

    @Override
    public void j() {
    }

    @Override
    public void k() {
    }
}
