/*
 * Uses reflection to check that each generated view binding class can inflate its layout under the
 * app theme without throwing. The classes are found by listing the directory that holds
 * SplBinding.class, so they must sit in a directory on the test classpath. Failures are collected
 * so that one run reports all of them.
 */
package com.lornevex.apps.shared.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every binding class finds each of its views in the layout that it inflates. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        File bindings = new File(SplBinding.class.getClassLoader()
                .getResource("com/lornevex/apps/shared/databinding/SplBinding.class").toURI()).getParentFile();
        String[] names = bindings.list((d, n) -> n.endsWith("Binding.class"));
        // The count pins how many bindings exist, so adding or removing a layout with a binding
        // means updating 224.
        assertEquals(224, names.length);
        // The app theme is applied because layouts that use theme attributes can fail to inflate
        // on a bare application context.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName("com.lornevex.apps.shared.databinding." + name.replace(".class", ""));
            // getMethod throws if a class lacks this inflate signature, which fails the test at
            // once instead of adding to the list.
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            try {
                // The FrameLayout parent supplies layout params, while false keeps the root
                // unattached.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
                if (binding.getRoot() == null) failures.add(name + ": no root");
            } catch (InvocationTargetException e) {
                // Reflection wraps the error from inflation, so its cause is recorded and the loop
                // goes on.
                failures.add(name + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
