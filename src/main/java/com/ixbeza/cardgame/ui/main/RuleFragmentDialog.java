/*
 * Non-cancellable dialog that lays out the given cards as small images above four suit buttons
 * drawn from the stored card set. setCards and setListener must be called before the dialog is
 * shown, because onCreateView reads both. Tapping a suit dismisses the dialog and passes that suit
 * to onRuleSelected, which is the dialog's only way out.
 */
package com.ixbeza.cardgame.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.ixbeza.cardgame.entities.Card;
import com.ixbeza.cardgame.util.CardUtil;
import com.ixbeza.cardgame.util.SharedPref;
import com.ixbeza.cardgame.util.Utils;
import com.ixbeza.hokm.R;

import java.util.ArrayList;

/** Shows the ruler's first five cards and the four suits; the chosen suit becomes the rule. */
public class RuleFragmentDialog extends DialogFragment {

    public interface RuleListener {
        void onRuleSelected(Card.Group rule);
    }

    private ArrayList<Card> cards;
    private RuleListener listener;
    private boolean guide;

    public static RuleFragmentDialog newInstance(Bundle args) {
        RuleFragmentDialog fragment = new RuleFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCards(ArrayList<Card> cards) {
        // Copies the list, so later changes to the caller's list do not change what the dialog
        // shows.
        this.cards = new ArrayList<>(cards);
    }

    public void setListener(RuleListener listener) {
        this.listener = listener;
    }

    /** In the guide the dialog sits low on an undimmed screen, so that the guide's text shows. */
    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rule, container, false);
        setCancelable(false);
        // Reuses the guide placement of the rounds dialog.
        if (guide) NumOfRoundsDialogFragment.placeForGuide(this);

        LinearLayout llCards = root.findViewById(R.id.llRuleCards);
        // Every given card gets an image, however many there are.
        for (Card card : cards) {
            ImageView iv = new ImageView(requireContext());
            iv.setImageResource(card.getResourceId());
            // Each card gets a fixed size of 50 by 72 dp, converted to pixels for this device.
            llCards.addView(iv, new LinearLayout.LayoutParams(Utils.dpToPixInt(requireContext(), 50),
                    Utils.dpToPixInt(requireContext(), 72)));
        }

        // The suit art is chosen from the card set stored in SharedPref.
        int cardSet = SharedPref.getWhichCardSet(requireContext());
        setSuit(root.findViewById(R.id.ivRuleHeart), CardUtil.getHeart(cardSet), Card.Group.HEART);
        setSuit(root.findViewById(R.id.ivRuleDiamond), CardUtil.getDiamond(cardSet), Card.Group.DIAMOND);
        setSuit(root.findViewById(R.id.ivRuleClub), CardUtil.getClub(cardSet), Card.Group.CLUB);
        setSuit(root.findViewById(R.id.ivRuleSpade), CardUtil.getSpade(cardSet), Card.Group.SPADE);
        return root;
    }

    private void setSuit(ImageView iv, int resId, Card.Group group) {
        iv.setImageResource(resId);
        iv.setOnClickListener(v -> {
            // Dismisses first, then reports the chosen suit.
            dismiss();
            listener.onRuleSelected(group);
        });
    }
}
