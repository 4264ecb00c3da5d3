/*
 * Lets the user draw black strokes on a white bitmap and save it as a PNG. The bitmap is made
 * lazily at the first touch or save, once the view has its laid-out size, and each touch event
 * adds a straight segment from the last point. The brush dialog changes only the stroke width, and
 * save returns the file's path under the "path" extra.
 */
package com.ixbeza.cardgame.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbeza.cardgame.util.Utils;
import com.ixbeza.hokm.R;
import com.ixbeza.hokm.databinding.BrushChooserBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Draws with the finger in the chosen brush size; save returns the path of the PNG. */
public class DrawingActivity extends AppCompatActivity {
    private static final String TAG = "DrawingActivity";

    private ImageView ivCanvas;
    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);
        ivCanvas = findViewById(R.id.ivCanvas);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 8 dp is also the medium brush, so the starting width matches one of the dialog's
        // choices.
        paint.setStrokeWidth(Utils.dpToPixInt(this, 8));

        ivCanvas.setOnTouchListener((v, event) -> {
            float x = event.getX(), y = event.getY();
            // A new stroke starts from its own first point rather than joining the end of the last
            // one; this first event draws a zero-length line, which the round cap shows as a dot.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = x;
                lastY = y;
            }
            canvas().drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
            ivCanvas.invalidate();
            // Returning true keeps the gesture's move events coming to this listener.
            return true;
        });
        findViewById(R.id.tvBrush).setOnClickListener(v -> chooseBrush());
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
    }

    /** The white picture under the finger, made at the canvas view's size. */
    private Canvas canvas() {
        if (canvas == null) {
            // Math.max keeps createBitmap from throwing on a zero width or height before layout.
            bitmap = Bitmap.createBitmap(Math.max(1, ivCanvas.getWidth()), Math.max(1, ivCanvas.getHeight()),
                    Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            ivCanvas.setImageBitmap(bitmap);
        }
        return canvas;
    }

    private void chooseBrush() {
        BrushChooserBinding b = BrushChooserBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(b.getRoot());
        b.smallBrush.setOnClickListener(v -> setBrush(dialog, 3));
        b.mediumBrush.setOnClickListener(v -> setBrush(dialog, 8));
        b.largeBrush.setOnClickListener(v -> setBrush(dialog, 16));
        dialog.show();
    }

    private void setBrush(Dialog dialog, int dp) {
        paint.setStrokeWidth(Utils.dpToPixInt(this, dp));
        dialog.dismiss();
    }

    private void save() {
        // Makes sure a bitmap exists, so saving with nothing drawn gives a blank white picture.
        canvas();
        // The timestamp in the name keeps each save from overwriting an earlier one.
        File file = new File(getExternalFilesDir(null), "drawing_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        } catch (IOException e) {
            Log.e(TAG, "cannot save the drawing", e);
        }
        // Runs after a failed write too, with no result set.
        finish();
    }
}
