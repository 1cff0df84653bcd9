/*
 * Static helpers over FocusTargetNode. They find the owner's active focus node, compute a node's
 * bounds, search the nodes below a target for a focusable one, and test layout state for a focused
 * child. The child search walks node chains by hand: it tests bit 1024 in the c and d fields to
 * pick nodes, and follows a t0.l_2 node's p chain to reach the nodes it delegates to.
 */
package focus;

import kotlin.NoWhenBranchMatchedException;

public final class FocusNodesKt {
    public static final FocusTargetNode findActiveFocusTarget(FocusTargetNode focusTargetNode) {
        FocusTargetNode activeFocusNode = t0.k.f(focusTargetNode).getFocusOwner().getActiveFocusNode();
        // Null unless the owner reports an active node and that node's n flag is set.
        if (activeFocusNode == null || !activeFocusNode.n) {
            return null;
        }
        return activeFocusNode;
    }

    public static final d0.d_2 focusRect(FocusTargetNode focusTargetNode) {
        t0.X_2 layoutNode = focusTargetNode.h;
        // A node with no h skips the bounds calculation and returns d0.d_2.e.
        return layoutNode != null ? Ag.H_2.k(layoutNode).y(layoutNode, false) : d0.d_2.e;
    }

    // Searches the child nodes for the first attached focus target whose state ordinal is below 3
    public static final FocusTargetNode findFocusableChild(FocusTargetNode focusTargetNode) {
        // The search returns null at once when the root's a.n flag is clear.
        boolean attached = focusTargetNode.a.n;
        if (!attached) {
            return null;
        }
        if (!attached) {
            q0.a_2.b("visitChildren called on an unattached node");
        }
        N.c_2 stack = new N.c_2<>(new X.g_2.c_2[16]);
        X.g_2.c_2 rootNode = focusTargetNode.a;
        // The search starts from the root's f node when there is one; otherwise the root itself is
        // handed to t0.k.a.
        X.g_2.c_2 firstChild = rootNode.f;
        if (firstChild == null) {
            t0.k.a(stack, rootNode);
        } else {
            stack.b(firstChild);
        }
        while (true) {
            // Once stack.c, read here as the size, reaches zero, every queued node has been tried
            // without a match.
            int size = stack.c;
            if (size == 0) {
                return null;
            }
            // The last index, size - 1, is taken, so nodes are consumed from the end.
            X.g_2.c_2 current = (X.g_2.c_2) stack.q(size - 1);
            // 1024 marks nodes of the focus target kind
            if ((current.d & 1024) == 0) {
                // A node whose d lacks bit 1024 is not scanned; it is passed to t0.k.a and the
                // loop continues.
                t0.k.a(stack, current);
                continue;
            }
            // Walks the f chain from current and handles only the first node whose c has bit 1024;
            // the break below ends the walk after that node.
            for (; current != null; current = current.f) {
                if ((current.c & 1024) != 0) {
                    N.c_2 pending = null;
                    X.g_2.c_2 candidate = current;
                    while (candidate != null) {
                        if (candidate instanceof FocusTargetNode) {
                            FocusTargetNode target = (FocusTargetNode) candidate;
                            if (target.a.n) {
                                // Ordinals 0 to 2 return this target; ordinal 3 skips it and the
                                // search moves on to pending nodes; any other ordinal throws.
                                // Targets whose a.n is clear are skipped without a state check.
                                int ordinal = target.getFocusState().ordinal();
                                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                    return target;
                                }
                                if (ordinal != 3) {
                                    throw new NoWhenBranchMatchedException();
                                }
                            }
                        } else if ((candidate.c & 1024) != 0 && candidate instanceof t0.l_2) {
                            X.g_2.c_2 delegate = ((t0.l_2) candidate).p;
                            int matchCount = 0;
                            for (; delegate != null; delegate = delegate.f) {
                                if ((delegate.c & 1024) != 0) {
                                    matchCount++;
                                    if (matchCount == 1) {
                                        candidate = delegate;
                                    } else {
                                        if (pending == null) {
                                            pending = new N.c_2<>(new X.g_2.c_2[16]);
                                        }
                                        if (candidate != null) {
                                            pending.b(candidate);
                                            candidate = null;
                                        }
                                        pending.b(delegate);
                                    }
                                }
                            }
                            if (matchCount == 1) {
                                continue;
                            }
                        }
                        // When no single delegate was chosen, the next candidate comes from
                        // t0.k.b(pending), which receives null if nothing was ever pushed.
                        candidate = t0.k.b(pending);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns false unless h and its o both exist, and true only when o.j() and o.c() both return
     * true.
     */
    public static final boolean hasFocusedChild(FocusTargetNode focusTargetNode) {
        t0.X_2 layoutNode = focusTargetNode.h;
        if (layoutNode == null) {
            return false;
        }
        t0.z_2 stateHolder = layoutNode.o;
        if (stateHolder == null || !stateHolder.j()) {
            return false;
        }
        t0.X_2 sameLayoutNode = focusTargetNode.h;
        if (sameLayoutNode == null) {
            return false;
        }
        t0.z_2 sameStateHolder = sameLayoutNode.o;
        return sameStateHolder != null && sameStateHolder.c();
    }
}
