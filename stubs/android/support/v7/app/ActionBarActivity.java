// Support-library stand-in: ActionBarActivity, the old name of AppCompatActivity, is gone from the appcompat-v7 28 the build uses.
package android.support.v7.app;

/** The chat screens extend it; it adds nothing to AppCompatActivity. */
public class ActionBarActivity extends AppCompatActivity {
}
