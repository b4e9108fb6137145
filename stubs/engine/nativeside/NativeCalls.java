// Stand-in for the game's native side under Robolectric: the one recorder of the calls that the
// Java layer makes into native code. Each shadow here records its calls, name and arguments, and
// writes them to the log; tests and the start read them.
package nativeside;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NativeCalls
{
    public static final class Call
    {
        public final String name;
        public final List<Object> args;

        Call(String name, Object[] args)
        {
            this.name = name;
            this.args = Arrays.asList(args);
        }

        @Override
        public String toString()
        {
            return name + args;
        }
    }

    private static final List<Call> calls = new ArrayList<Call>();

    private NativeCalls()
    {
    }

    static void record(String name, Object... args)
    {
        Call call = new Call(name, args);
        synchronized (calls)
        {
            calls.add(call);
        }
        Log.i("NativeSide", call.toString());
    }

    public static List<Call> all()
    {
        synchronized (calls)
        {
            return new ArrayList<Call>(calls);
        }
    }

    /** The arguments of each call of that name, in order. */
    public static List<List<Object>> named(String name)
    {
        List<List<Object>> found = new ArrayList<List<Object>>();
        for (Call call : all())
        {
            if (call.name.equals(name))
            {
                found.add(call.args);
            }
        }
        return found;
    }

    public static void clear()
    {
        synchronized (calls)
        {
            calls.clear();
        }
    }
}
