/*
 * One click listener class serves several screens: kind picks the action, and target is cast to
 * the type that action needs. Kind 0 moves onboarding on to step three, kinds 1 to 3 pass the
 * target and the clicked view to SDK handlers, and any other kind validates and submits a
 * four-field contact form on a listing details screen.
 */
package app.onboarding;


import kotlin.collections.CollectionsKt;

import app.listing.detail.ListingDetailViewModel;

import app.search5.ContactInfo;

import onboardingmodel.OnBoardingStep;

import onboardingmodel.OnBoardingViewModel;

import android.view.View;

import com.valrolio.android.views.onboarding.OnBoardingActivity;

import io.didomi.sdk.lg_2;
import io.didomi.sdk.x0_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import listing.details.ui.ChipInput;
import listing.details.ui.FormFieldType;
import listing.details.ui.ListingDetailsFragment;

public final class OnBoardingClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; target must have the type that branch casts to, or the cast
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public OnBoardingClickListener2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        Object obj = this.target;
        switch(this.kind) {

            case 0:
                int flags = OnBoardingActivity.DEFAULT_FLAGS;
                OnBoardingViewModel onboardingViewModel = (OnBoardingViewModel) ((OnBoardingActivity) obj).getViewModel();
                int[] analyticsEvents = new int[0];
                onboardingViewModel.analytics.track(analyticsEvents);
                onboardingViewModel.goToStep(OnBoardingStep.STEP_THREE);
                onboardingViewModel.refresh();
                return;

            case 1:
                // Kinds 1 to 3 hand both the target and the clicked view to the library's static
                // handler.
                lg_2.b((bg.a_2) obj, view);
                return;

            case 2:
                io.didomi.sdk.notice.ctv.a_2.f((io.didomi.sdk.notice.ctv.a_2) obj, view);
                return;

            case 3:
                x0_2.n((x0_2) obj, view);
                return;

            default:

                // Takes the type and text of the name, mail, phone and message inputs, in that
                // order.
                ChipInput[] inputs = new ChipInput[4];
                inputs[0] = new ChipInput(
                        ((ListingDetailsFragment) obj).getNameInputLayout().getType(),
                        ((ListingDetailsFragment) obj).getNameInputLayout().getText());
                inputs[1] = new ChipInput(
                        ((ListingDetailsFragment) obj).getMailInputLayout().getType(),
                        ((ListingDetailsFragment) obj).getMailInputLayout().getText());
                inputs[2] = new ChipInput(
                        ((ListingDetailsFragment) obj).getPhoneInputLayout().getType(),
                        ((ListingDetailsFragment) obj).getPhoneInputLayout().getText());
                inputs[3] = new ChipInput(
                        ((ListingDetailsFragment) obj).getMessageInputLayout().getType(),
                        ((ListingDetailsFragment) obj).getMessageInputLayout().getText());

                ListingDetailViewModel viewmodel = ((ListingDetailsFragment) obj).getViewModel2();

                Iterable list = (Iterable) CollectionsKt.s(inputs);

                // Collects one validity flag per input, in input order.
                List validResults = new ArrayList(CollectionsKt.N(list, 10));
                for (Object item : list) {
                    FormFieldType fieldType = ((ChipInput) item).type;
                    String text = ((ChipInput) item).inputText;
                    // Each field is validated and, when valid, saved, even after an earlier field
                    // has failed, so the valid values stay stored for the next attempt.
                    boolean isValid = viewmodel.validateFormField(fieldType, text);
                    ContactInfo contactInfo = viewmodel.savedContactInfo;
                    if (isValid) {
                        // The ordinal picks where the text goes: 0 name, 1 email, 2 phone, 3 the
                        // view model's searchText, which becomes the second argument to submit;
                        // any other ordinal throws NoWhenBranchMatchedException.
                        switch (((ChipInput) item).type.ordinal()) {
                            case 0:
                                contactInfo.setName(text);
                                break;
                            case 1:
                                contactInfo.setEmail(text);
                                break;
                            case 2:
                                contactInfo.setPhone(text);
                                break;
                            case 3:
                                viewmodel.searchText = text;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        isValid = false;
                    }

                    validResults.add(isValid);
                }

                // Submits only when no flag is false; for example, results of true, true, false,
                // true (a bad phone) skip the submit, while name, email and message stay saved.
                if (!validResults.contains(Boolean.FALSE)) {
                    ListingDetailViewModel listingdetailviewmodel = viewmodel;
                    listingdetailviewmodel.submitContactForm(listingdetailviewmodel.savedContactInfo, listingdetailviewmodel.searchText);
                    return;
                }
        }
    }
}
