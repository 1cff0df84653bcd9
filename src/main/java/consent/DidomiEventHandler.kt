/*
 * Handles SDK notice and preferences events for ConsentManager, which registers this handler only
 * after a true ready outcome and when at least one purpose or vendor id is configured. The two
 * disagree handlers write the manager's configured ids into the user status, and every other event
 * is received and ignored. The ids come from the manager's lists rather than from the event, so a
 * purpose the user changes outside those lists is not written here.
 */
package consent

import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.DcsSignatureErrorEvent
import io.didomi.sdk.events.DcsSignatureReadyEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import io.didomi.sdk.events.IntegrationErrorEvent
import io.didomi.sdk.events.LanguageUpdateFailedEvent
import io.didomi.sdk.events.LanguageUpdatedEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent
import io.didomi.sdk.events.NoticeClickViewSPIPurposesEvent
import io.didomi.sdk.events.NoticeClickViewVendorsEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickSPICategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickSPICategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewSPIPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import io.didomi.sdk.events.SyncDoneEvent
import io.didomi.sdk.events.SyncErrorEvent
import io.didomi.sdk.events.SyncReadyEvent
import io.didomi.sdk.events.SyncUserChangedEvent
import io.didomi.sdk.functionalinterfaces.DidomiEventListener

class DidomiEventHandler(val manager: ConsentManager) : DidomiEventListener {
    /**
     * Left empty because ConsentChangeListener, which is added for every ready outcome, is what
     * refreshes readyState on consent changes.
     */
    override fun consentChanged(event: ConsentChangedEvent) {}

    override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
        // Passes purposeIds as the second of eight sets and vendorIds as the sixth, and leaves the
        // other sets empty. An empty list gives an empty set, so purposeIds [p1] with no vendor
        // ids fills only the second set, with p1.
        manager.didomi.setUserStatus(
                emptySet(), manager.purposeIds.toSet(), emptySet(), emptySet(),
                emptySet(), manager.vendorIds.toSet(), emptySet(), emptySet()
        )
    }

    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        // Makes the same call as the notice's disagree button, so both paths write identical
        // status.
        manager.didomi.setUserStatus(
                emptySet(), manager.purposeIds.toSet(), emptySet(), emptySet(),
                emptySet(), manager.vendorIds.toSet(), emptySet(), emptySet()
        )
    }

    /**
     * From here on every body is empty, so agree, view, save, reset and per-item choices change
     * nothing in this class.
     */
    override fun preferencesClickAgreeToAllPurposes(event: PreferencesClickAgreeToAllPurposesEvent) {}

    override fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent) {}

    override fun preferencesClickCategoryAgree(event: PreferencesClickCategoryAgreeEvent) {}

    override fun noticeClickPrivacyPolicy(event: NoticeClickPrivacyPolicyEvent) {}

    override fun preferencesClickViewSPIPurposes(event: PreferencesClickViewSPIPurposesEvent) {}

    override fun preferencesClickViewPurposes(event: PreferencesClickViewPurposesEvent) {}

    override fun preferencesClickSPICategoryAgree(event: PreferencesClickSPICategoryAgreeEvent) {}

    /**
     * Disagreeing to all purposes only, or to all vendors only, makes no setUserStatus call; only
     * the full disagree-to-all does.
     */
    override fun preferencesClickDisagreeToAllPurposes(event: PreferencesClickDisagreeToAllPurposesEvent) {}

    override fun noticeClickViewVendors(event: NoticeClickViewVendorsEvent) {}

    override fun preferencesClickAgreeToAllVendors(event: PreferencesClickAgreeToAllVendorsEvent) {}

    override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {}

    /**
     * Saving choices triggers no status write from this class.
     */
    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {}

    override fun preferencesClickSPICategoryDisagree(event: PreferencesClickSPICategoryDisagreeEvent) {}

    override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {}

    override fun preferencesClickResetAllPurposes(event: PreferencesClickResetAllPurposesEvent) {}

    override fun preferencesClickCategoryDisagree(event: PreferencesClickCategoryDisagreeEvent) {}

    override fun noticeClickViewSPIPurposes(event: NoticeClickViewSPIPurposesEvent) {}

    override fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent) {}

    override fun preferencesClickDisagreeToAllVendors(event: PreferencesClickDisagreeToAllVendorsEvent) {}

    override fun preferencesClickSPIPurposeDisagree(event: PreferencesClickSPIPurposeDisagreeEvent) {}

    override fun preferencesClickSPIPurposeSaveChoices(event: PreferencesClickSPIPurposeSaveChoicesEvent) {}

    override fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {}

    override fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent) {}

    override fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent) {}

    /**
     * Agreeing in the notice triggers no status write, unlike disagreeing in it.
     */
    override fun noticeClickAgree(event: NoticeClickAgreeEvent) {}

    /**
     * Showing or hiding the notice and preferences screens is ignored.
     */
    override fun showNotice(event: ShowNoticeEvent) {}

    override fun showPreferences(event: ShowPreferencesEvent) {}

    override fun hideNotice(event: HideNoticeEvent) {}

    override fun hidePreferences(event: HidePreferencesEvent) {}

    /**
     * Readiness comes from ReadyObservable's onReady callback, and this handler is added only once
     * that callback has yielded true.
     */
    override fun ready(event: ReadyEvent) {}

    override fun languageUpdated(event: LanguageUpdatedEvent) {}

    override fun languageUpdateFailed(event: LanguageUpdateFailedEvent) {}

    /**
     * SDK errors are not acted on here; before ready, ReadyObservable's error path turns them into
     * false.
     */
    override fun error(event: ErrorEvent) {}

    override fun preferencesClickSPIPurposeAgree(event: PreferencesClickSPIPurposeAgreeEvent) {}

    /**
     * Agreeing to all in preferences makes no setUserStatus call, unlike disagreeing to all.
     */
    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {}

    /**
     * Signature and sync events are ignored, so nothing in this class reacts to a user change that
     * arrives from sync.
     */
    override fun dcsSignatureError(event: DcsSignatureErrorEvent) {}

    override fun dcsSignatureReady(event: DcsSignatureReadyEvent) {}

    override fun syncUserChanged(event: SyncUserChangedEvent) {}

    override fun syncReady(event: SyncReadyEvent) {}

    override fun syncError(event: SyncErrorEvent) {}

    /**
     * Integration errors are ignored too.
     */
    override fun integrationError(event: IntegrationErrorEvent) {}

    override fun syncDone(event: SyncDoneEvent) {}

}
