package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hzsoft.rwt.R;

/**
 * Welcome page of the overlay window (TopActivity "WELCOME"): a greeting and a start button that
 * closes the window.
 */
public final class v01 extends c9 {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated() {
        requireView().findViewById(R.id.btn_welcome_start).setOnClickListener(v -> requireActivity().finish());
    }
}
