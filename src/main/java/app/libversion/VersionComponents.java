package app.libversion;

import android.content.Context;

import app.bootstrap.CallbackWrapper;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * Builds components that provide a {@link VersionEntry} to the component framework.
 */
public final class VersionComponents {

  /**
   * The version is fixed when the component is built, and a null version throws here, not at
   * resolution time.
   */
  public static Component<?> versionComponent(String libraryName, String version) {
    final LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
    final Component.Builder builder = Component.builder(VersionEntry.class);
    builder.scope = 1;
    builder.factory = new CallbackWrapper(5, libraryVersion);
    return builder.build();
  }

  /**
   * Creates a component providing a version entry for a library.
   * @param libraryName Name of the library for which the component is registered
   * @param contextVersionProvider the version provider as a ContextVersionProvider.
   * @return an instance of Component representing the version for the given library
   */
  public static Component<?> contextVersionComponent(String libraryName, ContextVersionProvider<Context> contextVersionProvider) {
    final String name = libraryName;
    final ContextVersionProvider<Context> provider = contextVersionProvider;
    final Component.Builder builder = Component.builder(VersionEntry.class);
    builder.scope = 1;
    // Context must be a required dependency so the container can supply it when DeferredTask kind
    // 0 runs.
    builder.dependsOn(Dependency.required(Context.class));
    // Kind 0 selects the Context-based version branch in DeferredTask.create.
    builder.factory = new DeferredTask(0, name, provider);
    return builder.build();
  }

  /**
   * An interface which has to be implemented to provide the version of a library from an Application Context.
   */
  public interface ContextVersionProvider<T> {
    String getVersion(Context context);
  }
}
