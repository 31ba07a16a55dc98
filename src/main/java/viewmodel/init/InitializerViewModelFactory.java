/*
 * ViewModel factory that finds an initializer by exact class match and runs it with the creation
 * extras. The one-argument create defers to the interface default. The two-argument create scans
 * every initializer, so when several match the class, the last one decides the result. It throws
 * IllegalArgumentException when none matches or the last match returns something other than a
 * ViewModel.
 */
package viewmodel.init;

import intrinsics.Guards;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer ... initializers) {
        Guards.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        Guards.checkNotNullParameter(modelClass, "modelClass");
        Guards.checkNotNullParameter(extras, "extras");
        ViewModel viewModel = null;
        // Every entry is checked rather than stopping at the first match, so a later match
        // replaces an earlier result.
        for (ViewModelInitializer e : initializers) {
            if (Guards.areEqual(e.getClazz(), modelClass)) {
                Object created = e.getInitializer().invoke(extras);
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    viewModel = null;
                }
            }
        }
        // Also reached when the last matching initializer returned null or a non-ViewModel.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
        return viewModel;
    }
}
