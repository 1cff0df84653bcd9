package ui.platform;

import inject.InjectableBinding;

@InjectableBinding
public final class EmptyMarker {
}
