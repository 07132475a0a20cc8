package app.cubewall;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the cube settings screen.
 */
public class BaseCubeActivity extends AppCompatActivity {
}
