/*
 * One Robolectric test that finds every generated view binding class on disk and inflates each
 * through its static inflate method into a new FrameLayout. It then checks that each layout's root
 * is attached to that parent.
 */
package com.ixbeza.hokm.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /** Every binding inflates its layout: a missing or mistyped view would make bind() throw. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Reads the compiled classes under target/classes relative to the working directory, so
        // the test runs from the project root after the bindings are compiled.
        File[] classes = new File("target/classes/com/ixbeza/hokm/databinding").listFiles(
                (d, name) -> name.endsWith("Binding.class"));
        List<String> inflated = new ArrayList<>();
        for (File file : classes) {
            String name = file.getName().replace(".class", "");
            Class<?> type = Class.forName("com.ixbeza.hokm.databinding." + name);
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            FrameLayout parent = new FrameLayout(inflater.getContext());
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, true);
            assertEquals(name, parent, binding.getRoot().getParent());
            inflated.add(name);
        }
        // The floor of 38 makes an empty or half-found folder fail instead of passing with nothing
        // inflated; the names are the message.
        assertTrue(inflated.toString(), inflated.size() >= 38);
    }
}
