/*
 * Gathers unrelated callbacks in one class with no shared state: two static code mappers, a parser
 * turning a subscription-lists JSON response into a map from list id to subscriber scopes, a
 * creator rebuilding a percentage rating from a Bundle, a listener hook, and a hook returning an
 * already completed result. Each method stands alone and can be called in any order.
 */
package app.subscriptions;

import auth.InsetsListener;

import com.google.android.exoplayer2.util.Assertions;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import json.ReportingContext;
import json.ReportingList;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.tasks.Continuation;

import android.os.Bundle;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.Player.Listener;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.r_2;
import com.urbanairship.json.JsonException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import scopes.SubscriptionScope;

public final class ListSubscriptionHandler implements Continuation, Bundleable.Creator, ListenerSet.Callback, InsetsListener {
    
    /**
     * Shifts codes 0 to 4 up by one, so toLevel(2) is 3; any other input, including negatives and
     * 5, gives 0.
     */
    public static int toLevel(int current) {
        switch (current) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }
    
    /**
     * Maps 1 to -1, 2 to 0 and 3 to -2; any other value throws a NullPointerException, because
     * throwing null does that.
     */
    public static int toStatus(int sep) {
        switch (sep) {
            case 1:
                return -1;
            case 2:
                return 0;
            case 3:
                return -2;
            default:
                throw null;
        }
    }
    
    @Override
    public Object parseSubscriptions(int status, LinkedHashMap info, String url) throws JsonException {
        // Integer division keeps only 200 to 299: 204 / 100 is 2 and passes, while 302 / 100 is 3
        // and returns null.
        if (status / 100 != 2) {
            return null;
        }
        
        // The url argument is parsed as a JSON document, and its subscription_lists field is read
        // as a list.
        ReportingList lists = ReportingContext.PARSER.parse(url).mapValue().field("subscription_lists").listValue();
        
        LinkedHashMap<String, Set<SubscriptionScope>> listSubscribers = new LinkedHashMap<>();
        
        ArrayList<Object> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lists, 10));
        for (ReportingContext subscriptionList : lists.items) {
            ReportingContext payload = subscriptionList.map().get("scope");
            
            SubscriptionScope.Factory factory = SubscriptionScope.FACTORY;
            factory.getClass();
            
            SubscriptionScope scope = SubscriptionScope.Factory.fromJson(payload);
            // Each entry's scope is added under every list id it names, so an id named in two
            // entries collects both scopes, and a repeated scope counts once in the HashSet.
            for (Iterator<ReportingContext> iterator = subscriptionList.map().get("list_ids").list().items.iterator(); iterator.hasNext(); ) {
                ReportingContext i = iterator.next();
                String listId = i.string();
                
                Set<SubscriptionScope> set = listSubscribers.get(listId);
                if (set == null) {
                    set = new HashSet<>();
                    listSubscribers.put(listId, set);
                }
                set.add(scope);
            }
            arrayList.add(Unit.INSTANCE);
        }
        
        // Copies each set into a fresh HashSet, sized from the count of list ids; the
        // LinkedHashMap keeps list ids in first-seen order before the final copy.
        Map result = new LinkedHashMap<>(MapsKt.mapCapacity(listSubscribers.size()));
        for (Map.Entry<String, Set<SubscriptionScope>> entry : listSubscribers.entrySet()) {
            result.put(entry.getKey(), CollectionsKt.toCollection(entry.getValue(), new HashSet<SubscriptionScope>()));        }
        
        return MapsKt.toMap(result);
    }
    
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Key "0" (0 in base 36) must hold 1; a missing key reads -1 and fails the check with
        // IllegalArgumentException.
        Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
        float percent = bundle.getFloat(Integer.toString(1, 36), -1.0f);
        // Under key "1", a missing value reads -1.0, giving an unrated PercentageRating; a bundle
        // holding 0.4 under "1" yields a rating of 0.4.
        if (percent == -1.0f) {
            return new PercentageRating();
        }
        return new PercentageRating(percent);
    }
    
    @Override
    public void onAttach(r_2.b_2 obj) {
        ((Listener) obj).getClass();
    }
    
    @Override
    public PendingResult toResult(Object obj) {
        com.google.firebase.remoteconfig.internal.b_2 config = (com.google.firebase.remoteconfig.internal.b_2) obj;
        // Returns an already completed PendingResult whose result is null; the cast above throws
        // for an argument of any other type.
        return PendingResults.completed(null);
    }
}
