/*
 * Sets up a plain AppCompatActivity under Robolectric and checks that the decor view resolves to
 * that activity both through the view-tree owner lookups and through raw tags read with the
 * lifecycle-viewmodel-savedstate R ids.
 */
package com.app.healthcard;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The checked-in androidx R keeps the ids that the resource build gives the view-tree owners. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {
    @Test
    public void checkedInIdsFindTheOwners() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AppCompatActivity attaches the view-tree owners to its decor view when content is set,
        // so the lookups below need this call.
        activity.setContentView(new android.view.View(activity));
        android.view.View decor = activity.getWindow().getDecorView();
        assertEquals(activity, ViewTreeSavedStateRegistryOwner.get(decor));
        assertEquals(activity, ViewTreeViewModelStoreOwner.get(decor));
        // Reading the tags with these ids directly gives null if their numbers differ from the ids
        // the owners were stored under.
        assertEquals(activity, decor.getTag(androidx.lifecycle.viewmodel.savedstate.R.id.view_tree_view_model_store_owner));
        assertEquals(activity, decor.getTag(androidx.lifecycle.viewmodel.savedstate.R.id.view_tree_saved_state_registry_owner));
    }
}
