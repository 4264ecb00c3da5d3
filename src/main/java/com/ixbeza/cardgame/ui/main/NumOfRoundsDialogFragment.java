/*
 * Non-cancellable dialog that offers the round counts and saves the chosen one to SharedPref. It
 * starts from the stored value, hides options above maxAllowedNumRounds and moves the highlight as
 * options are tapped. Save stores the choice and calls onValue, while close stores nothing and
 * calls onCancel, so the listener must be set before the dialog is shown. placeForGuide is shared
 * with RuleFragmentDialog.
 */
package com.ixbeza.cardgame.ui.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixbeza.cardgame.util.SharedPref;
import com.ixbeza.hokm.databinding.FragmentNumOfRoundsBinding;

/** Asks how many rounds win the game: 1, 3, 5 or 7, up to the allowed maximum. */
public class NumOfRoundsDialogFragment extends DialogFragment {

    public interface DialogListener {
        void onValue();

        void onCancel();
    }

    private DialogListener listener;
    /**
     * Defaults to 7, which shows all four options; a value of 4 would hide 5 and 7.
     */
    private int maxAllowedNumRounds = 7;
    private boolean guide;
    /**
     * Changes only on a tap, so saving without a tap writes the stored value back unchanged.
     */
    private int selected;

    public static NumOfRoundsDialogFragment newInstance(Bundle args) {
        NumOfRoundsDialogFragment fragment = new NumOfRoundsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setMaxAllowedNumRounds(int maxAllowedNumRounds) {
        this.maxAllowedNumRounds = maxAllowedNumRounds;
    }

    /** In the guide the dialog sits low on an undimmed screen, so that the guide's text shows. */
    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNumOfRoundsBinding b = FragmentNumOfRoundsBinding.inflate(inflater, container, false);
        // The dialog leaves only through save or close, and each of them calls the listener.
        setCancelable(false);
        // The dialog window already exists by onCreateView, which placeForGuide needs.
        if (guide) placeForGuide(this);

        TextView[] options = {b.tv1, b.tv3, b.tv5, b.tv7};
        int[] values = {1, 3, 5, 7};
        selected = SharedPref.getNumOfRoundsToWin(requireContext());
        for (int i = 0; i < options.length; i++) {
            // Copied into a local variable so that each click lambda captures its own value.
            int value = values[i];
            options[i].setVisibility(value <= maxAllowedNumRounds ? View.VISIBLE : View.GONE);
            // If the stored value is not 1, 3, 5 or 7, no option starts highlighted, but selected
            // still holds that value.
            options[i].setSelected(value == selected);
            options[i].setOnClickListener(v -> {
                selected = value;
                // The highlight moves to the tapped view and off all the others.
                for (TextView option : options) option.setSelected(option == v);
            });
        }
        b.tvSave.setOnClickListener(v -> {
            SharedPref.setNumOfRoundsToWin(requireContext(), selected);
            dismiss();
            listener.onValue();
        });
        b.ivClose.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        return b.getRoot();
    }

    /** Puts a dialog at the bottom without dimming what is behind it. */
    static void placeForGuide(DialogFragment dialog) {
        // Must run once the dialog has been created, as it is from onCreateView, since it uses
        // getDialog's window.
        dialog.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        dialog.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
