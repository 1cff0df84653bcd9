/*
 * Binds and unbinds Android services through one process-wide instance. Each connection it binds,
 * other than an UntrackedServiceConnection, is recorded in a concurrent map. doBind first refuses
 * packages whose info carries the stopped flag. It then records the connection, binds, and drops
 * the record if binding returns false or throws. unbindService unbinds the recorded connection
 * when there is one, otherwise the given one. It ignores the exceptions the platform raises for
 * connections that are not bound.
 */
package compat.graphics;

import app.injection.UntrackedServiceConnection;

import app.injection.NullChecks;

import app.packageinfo.PackageHelperHolder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionTracker {

    public static volatile ServiceConnectionTracker instance;
    public static final Object lock = new Object();
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> boundConnections = new ConcurrentHashMap<>();

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second check inside the lock stops two threads each creating one.
     */
    public static ServiceConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceConnectionTracker();
                }
            }
        }
        ServiceConnectionTracker tracker = instance;
        NullChecks.checkNotNull(tracker);
        return tracker;
    }

    public final boolean bindService(Context context, Intent intent, ServiceConnection conn, int flags) {
        // The context's class name serves only as the caller label in the duplicate-binding
        // warning. With no executor passed, the three-argument bindService is always used.
        return doBind(context, context.getClass().getName(), intent, conn, flags, null);
    }

    public final boolean doBind(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // Refuse to bind to a service whose package is in the stopped state.
            boolean stopped;
            try {
                stopped = (PackageHelperHolder.getInstance(context).getApplicationInfo(0, packageName).flags & 0x200000) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be looked up is not treated as stopped, so binding goes
                // ahead.
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        if (serviceConnection instanceof UntrackedServiceConnection) {
            // Untracked connections skip the map entirely. The executor overload is used only on
            // API 29 or later and only when an executor was given.
            return Build.VERSION.SDK_INT >= 29 && executor != null ? context.bindService(intent, flags, executor, serviceConnection) : context.bindService(intent, serviceConnection, flags);
        }
        ConcurrentHashMap<ServiceConnection, ServiceConnection> concurrentHashMap = this.boundConnections;
        // The connection is its own key and value. Recording it before binding means callbacks
        // arriving during bindService already find it tracked.
        ServiceConnection previous = concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
        // Binding the same object twice is silent; only a different object that equals an existing
        // key triggers the warning.
        if (!(previous == null || serviceConnection == previous)) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{serviceConnection, callerName, intent.getAction()}));
        }
        try {
            boolean bindService = Build.VERSION.SDK_INT >= 29 && executor != null ? context.bindService(intent, flags, executor, serviceConnection) : context.bindService(intent, serviceConnection, flags);
            if (!bindService) {
                // The two-argument remove drops the entry only while it still maps to an equal
                // connection.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                return false;
            }
        } catch (Throwable t) {
            // Cleans up before rethrowing, so a bind that threw leaves no record behind.
            concurrentHashMap.remove(serviceConnection, serviceConnection);
            throw t;
        }
        return true;
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof UntrackedServiceConnection) && this.boundConnections.containsKey(serviceConnection)) {
            try {
                // Unbinds with the stored instance, the one originally handed to bindService,
                // which may be a different but equal object.
                context.unbindService(this.boundConnections.get(serviceConnection));
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            } catch (Throwable t) {
                // Any other failure still clears the record before propagating.
                this.boundConnections.remove(serviceConnection);
                throw t;
            }
            // Also reached after an ignored exception, so the record is dropped whether or not the
            // platform thought it was bound.
            this.boundConnections.remove(serviceConnection);
            return;
        }
        try {
            // Used for untracked connections and for ones this tracker never recorded.
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
    }

}
