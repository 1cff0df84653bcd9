package ui.platform;

import inject.InjectableBinding;

@InjectableBinding
public interface StableMarker {
}
