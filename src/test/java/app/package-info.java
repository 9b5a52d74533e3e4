/**
 * The app's tests. The stand-in server runs in the test JVM, whose TLS needs the JDK's own
 * providers (Conscrypt off); screens render natively for their pictures (screen size in
 * robolectric.properties).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package app;

import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
