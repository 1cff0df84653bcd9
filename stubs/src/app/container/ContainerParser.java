/*
 * Stand-in for src/main/java/app/container/ContainerParser.kt, a class that the shrinker merged
 * from library classes (the tag manager's container parser, an image encoder, web view features;
 * left out of the build): only the constructor that the splash injector calls, which hands the
 * object on as the splash component's module.
 */
package app.container;

public class ContainerParser {
    public final int variant;

    public ContainerParser(int variant) {
        this.variant = variant;
    }
}
