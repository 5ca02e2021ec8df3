package com.evrovex.domain;

import com.evrovex.ArotApplication;
import com.evrovex.StubBackend;
import com.evrovex.api.error.ErrorResponse;

import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the interactor tests: the backend stand-in, the app's own APIs, and
 * {@link Heard}, a listener that records what an interactor tells it.
 */
abstract class StandIn {

    @Rule
    public StubBackend backend = new StubBackend();

    static ArotApplication app() {
        return (ArotApplication) RuntimeEnvironment.getApplication();
    }

    /** Any listener interface; each call is kept by method name with its arguments. */
    static final class Heard implements InvocationHandler {
        private final Map<String, Object[]> calls = new HashMap<>();

        <T> T as(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "Heard";
            }
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }

        boolean heard(String name) {
            return calls.containsKey(name);
        }

        /** Waits (running the main looper) for the call and gives its first argument. */
        @SuppressWarnings("unchecked")
        <A> A await(String name) {
            try {
                StubBackend.waitFor(() -> heard(name));
            } catch (AssertionError e) {
                StringBuilder heard = new StringBuilder();
                for (Map.Entry<String, Object[]> call : calls.entrySet()) {
                    heard.append(' ').append(call.getKey());
                    for (Object arg : call.getValue()) {
                        heard.append(arg instanceof ErrorResponse ? " " + arg.getClass().getSimpleName() + " "
                                + ((ErrorResponse) arg).getResponse() : "");
                    }
                }
                throw new AssertionError("no " + name + "; heard" + heard);
            }
            Object[] args = calls.get(name);
            return args.length == 0 ? null : (A) args[0];
        }
    }
}
