/*
 * Launch screen with two entry points: single player opens a level dialog, while help starts the
 * guided game at once. Picking a level stores the professional flag in SharedPref and only then
 * calls startGame. startGame builds four players and passes them to GameActivity, with this device
 * acting as the server.
 */
package com.ixbeza.cardgame.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbeza.cardgame.entities.Player;
import com.ixbeza.cardgame.util.SharedPref;
import com.ixbeza.hokm.R;
import com.ixbeza.hokm.databinding.FragmentHomeBinding;
import com.ixbeza.hokm.databinding.GameLevelDialogBinding;

import java.util.ArrayList;

/** The launcher: single player (after the level is chosen) and help (the guided game). */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHomeBinding b = FragmentHomeBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        // Single player always goes through the level dialog; only help skips it.
        b.tvSinglePlayer.setOnClickListener(v -> showGameLevelDialog());
        b.ivHelp.setOnClickListener(v -> startGame(true));
    }

    private void showGameLevelDialog() {
        GameLevelDialogBinding b = GameLevelDialogBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(b.getRoot());
        b.cvNovice.setOnClickListener(v -> {
            // The level is stored before the game activity is launched.
            SharedPref.setProfessional(this, false);
            dialog.dismiss();
            startGame(false);
        });
        b.cvProfessional.setOnClickListener(v -> {
            SharedPref.setProfessional(this, true);
            dialog.dismiss();
            startGame(false);
        });
        // Closing the dialog starts nothing and leaves the stored level unchanged.
        b.ivClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Starts a game as its group owner: me and a robot partner against two robots. */
    private void startGame(boolean guide) {
        String username = getString(R.string.username_me);
        // Groups 1 and 2 form the two teams, and only the first player is not a robot.
        ArrayList<Player> players = new ArrayList<>();
        players.add(player(username, 1, false, R.drawable.avatar_me));
        players.add(player(getString(R.string.username_robot_partner), 1, true, R.drawable.avatar_robot_partner));
        players.add(player(getString(R.string.username_robot_right), 2, true, R.drawable.avatar_robot_right));
        players.add(player(getString(R.string.username_robot_left), 2, true, R.drawable.avatar_robot_left));

        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("username", username);
        // is_server true makes GameActivity skip the client hello and take its players whole from
        // this list.
        intent.putExtra("is_server", true);
        // The list travels in the extras, and GameActivity copies it afresh for every new game.
        intent.putExtra("players", players);
        intent.putExtra(GameActivity.GUIDE, guide);
        startActivity(intent);
    }

    /**
     * Sets only these four fields; everything else keeps Player's defaults.
     */
    private static Player player(String username, int groupId, boolean robot, int avatar) {
        Player player = new Player();
        player.setUsername(username);
        player.setGroupId(groupId);
        player.setRobot(robot);
        player.setAvatarResourceId(avatar);
        return player;
    }
}
