/*
 * Routes view clicks to one of five behaviours chosen by the kind given at construction, with
 * target cast to the type that behaviour expects. Kinds 0 to 3 each take one short step: emit to a
 * flow, deactivate the navigator, advance onboarding, or hand off to a_2.j. Any other kind drives
 * the refine-search screen. It either revalidates after a location error, or it tracks the
 * validation, saves the criteria under a new id, starts a background load of the search repository
 * and posts a search message.
 */
package app.layout2;

import android.view.View;

import app.actions.SearchListingsMessage;
import app.callbacks.TaggedLambda;
import kotlin.collections.MapsKt;
import colors.ColorConversions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Pair;
import core.AppGraph;
import core.TaggedHandler;
import kotlinx.coroutines.flow.FlowCollector;
import forward.ErrorForwarder;
import forward.SuccessForwarder;
import messaging.MessageBus;
import model.LoadState;
import model.PropertyType;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import app.refine.RefineCriteriaFragment;
import io.reactivex.schedulers.Schedulers;
import app.search.listings.BaseSearchListingsView;
import app.service.ServiceLocator;
import app.listing.ui.RefineSearchViewModel;

import com.valrolio.android.views.onboarding.OnBoardingActivity;

import onboarding.OnBoardingStep;
import onboarding.OnBoardingViewModel;

import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

public final class ClickDispatcher implements View.OnClickListener {
    
    public final int kind;
    
    /**
     * Receiver of the click; its runtime type must match what the kind's branch casts it to, or
     * onClick throws ClassCastException.
     */
    public final Object target;
    
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {

            // emit is a suspending call made from Java with a continuation that ignores its
            // outcome, so if the collector suspends, its later result or failure is dropped.
            case 0: {
                ((FlowCollector) this.target).emit(Unit.INSTANCE, new Continuation<Unit>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(Object result) {
                    }
                });
                return;
            }

            case 1: {

                // The navigator is switched off only when the view already has a view model.
                if (((BaseSearchListingsView) (this.target)).getViewModel() != null) {
                
                    ServiceLocator.resolveNavigator().setActive(false);
                }

                return;
            }

            case 2: {

                final OnBoardingViewModel on_boarding_view_model =
                        ((OnBoardingActivity) target).getViewModel();

                // The nested concat calls join the apartment, loft and hostel id arrays, in that
                // order, into the one array stored as the selected property types.
                final int[] types = ColorConversions.concat(ColorConversions.concat(PropertyType.APARTMENT.ids, PropertyType.LOFT.ids), PropertyType.HOSTEL.ids);

                on_boarding_view_model.propertyTypes.update(types);
                on_boarding_view_model.setStep(OnBoardingStep.STEP_THREE);
                on_boarding_view_model.refresh();

                return;

            }

            case 3: {

                io.didomi.sdk.notice.ctv.a_2.j(
                    (io.didomi.sdk.notice.ctv.a_2) target, view);

                return;
            }

            default: {

                // After a location load error the click only reruns validation; nothing is
                // tracked, cleared or saved.
                if(((RefineSearchViewModel)
                    ((RefineCriteriaFragment) target).getViewModel2()).locationState == LoadState.STATE_ERROR) {

                    ((RefineSearchViewModel) ((RefineCriteriaFragment) target).getViewModel2()).validateSearch();

                } else {

                    switch (((RefineSearchViewModel)
                        ((RefineCriteriaFragment) target).getViewModel2()).transactionType.ordinal()) {

                        // Ordinal 1 is tracked as a rent search and ordinal 0 as a project sale;
                        // any other ordinal throws NoWhenBranchMatchedException before anything is
                        // cleared or saved.
                        case 1: {

                            ServiceLocator.resolveNavigationService().trackEvent(
                                "REFINE_VALIDATION", MapsKt.of(new Pair<>("KEY_REFINE_PROJECT_TYPE", "REFINE_RENT")));

                            break;

                        }

                        case 0: {

                            ServiceLocator.resolveNavigationService().trackEvent(
                                "REFINE_VALIDATION", MapsKt.of(new Pair<>("KEY_REFINE_PROJECT_TYPE", "REFINE_PROJECT_SALE")));

                            break;

                        }

                        default: {
                            throw new NoWhenBranchMatchedException();
                        }
                    }

                    final RefineSearchViewModel viewModel =
                        (RefineSearchViewModel) ((RefineCriteriaFragment) target).getViewModel2();

                    ServiceLocator.resolveNavigator().clear();
                    // A fresh random UUID is set before saving, so each validation is stored under
                    // a new id.
                    viewModel.criteria.id = UUID.randomUUID().toString();
                    ServiceLocator.resolveSearchStore().save(viewModel.criteria);
                    ServiceLocator.resolveListingService();

                    // Both subscription and observation run on the background scheduler.
                    final Observable scheduledSearches = AppGraph.get().repositories().searchRepository().load()
                        .subscribeOn(Schedulers.background)
                        .observeOn(Schedulers.background);
                    // Successes go to a TaggedLambda holding the view model and errors to a
                    // TaggedHandler, each wrapped in a forwarder.
                    final LambdaObserver observer = new LambdaObserver<>(
                        new SuccessForwarder(4, new TaggedLambda(4, viewModel)),
                        new ErrorForwarder(3, new TaggedHandler(3)));
                    scheduledSearches.subscribe(observer);
                    // Adding the observer to the view model's disposables lets it be disposed
                    // along with them.
                    viewModel.disposables.add(observer);

                    MessageBus.get().post(new SearchListingsMessage(0));

                }

                return;
            }
        }
    }
}
