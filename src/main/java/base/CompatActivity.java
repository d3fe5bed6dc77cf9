package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base: an AppCompatActivity, which gives it the action bar that holds the
 * options menu.
 */
public class CompatActivity extends AppCompatActivity {
}
