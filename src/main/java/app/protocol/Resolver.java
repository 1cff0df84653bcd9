/*
 * Defines a lookup from a class key and format version to an outcome, either Resolved carrying a
 * SourceFile or Unresolved carrying nothing.
 */
package app.protocol;

import metadata.FormatVersion;

import origins.SourceFile;

import util.keys.ClassKey;

public interface Resolver {
    abstract class Outcome {
        public static final class Resolved extends Outcome {
            public final SourceFile value;

            public Resolved(SourceFile value) {
                this.value = value;
            }
        }
        
        public static final class Unresolved extends Outcome {
        }
    }
    
    Resolver.Outcome.Resolved resolve(ClassKey context, FormatVersion key);
}
