/*
 * Shows one program's user ranking list in a single-fragment layout, taking the program id from
 * the "pid" long extra and passing it to ExerciseProgramUserRankingFragment.newInstance.
 */
package com.weldedor.droid90lib.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.ExerciseProgramUserRankingFragment;
import com.weldedor.fitxt.BaseActivity;

public class ExerciseProgramRankingsActivity extends BaseActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.single_fragment);

      if(savedInstanceState == null) {
         // A missing "pid" extra yields 0, which reaches the fragment unchanged; the extra is read
         // only on first creation, since the fragment manager restores the fragment afterwards.
         long pid = getIntent().getLongExtra("pid", 0);
         ExerciseProgramUserRankingFragment fragment = ExerciseProgramUserRankingFragment.newInstance(pid);
         getSupportFragmentManager().beginTransaction()
                 .add(R.id.fragment_container, fragment)
                 .commit();
      }

      ActionBar actionBar = getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }
   }

   /**
    * Up finishes this activity instead of starting a parent, so the user returns to whichever
    * screen opened it.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean consumed;

      switch(item.getItemId()) {
         case android.R.id.home:
            finish();
            consumed = true;
            break;

         default:
            consumed = super.onOptionsItemSelected(item);
      }

      return consumed;
   }
}
