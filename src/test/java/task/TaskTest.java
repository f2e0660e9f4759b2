/*
 * Tests the json tasks and AdChecker. The source and the registered providers record what they
 * receive as strings in calls. run executes a task on a one-thread executor, waits for it, then
 * drains the main looper so main-thread callbacks land. Each test then compares calls with the
 * expected strings, in order.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import provider.AdProvider;
import registry.AdRegistry;
import util.AdChecker;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Shared by the source and every provider, so its order shows the order of callbacks across
     * them.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Filled by the task listener set in run, which expects exactly one entry per run.
     */
    private final List<JsonTask> done = new ArrayList<>();

    /** The data source: its data, and what it is given. */
    private final class Source implements JsonTask.JsonSource {
        /**
         * What getData returns: the simple and send tests pass null, and the validate test passes
         * the data compared against.
         */
        private final JSONObject data;

        Source(JSONObject data) {
            this.data = data;
        }

        @Override
        public void onResult(JSONObject result) {
            calls.add("source " + result);
        }

        @Override
        public JSONObject getData() {
            return data;
        }
    }

    /** Registers providers under the given names, each recording its calls. */
    private void register(String... names) {
        // AdRegistry is reached through getInstance, and each test picks its own provider names. A
        // provider registered by another test is therefore never among the targets.
        for (String name : names) {
            AdRegistry.getInstance().register(new AdProvider(name, new AdProvider.Callback() {
                @Override
                public void onSendResult(String event, long timestamp) {
                    calls.add(name + " send " + event + " " + timestamp);
                }

                @Override
                public void onValidateResult(String event, long timestamp) {
                    calls.add(name + " validate " + event + " " + timestamp);
                }
            }));
        }
    }

    private void run(JsonTask task) throws InterruptedException {
        task.setListener(done::add);
        // One thread with an unbounded queue. shutdown lets queued work finish, and
        // awaitTermination waits for it for up to five seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        task.executeWith(executor);
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        // Runs whatever the task posted to the main looper after the executor finished. done must
        // then hold this task once and nothing else.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(task), done);
    }

    private static HashSet<String> targets(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    @Test
    public void simpleTaskGivesItsSourceNull() throws Exception {
        run(new SimpleTask(new Source(null)));
        // String concatenation turns the null result into "source null".
        assertEquals(Arrays.asList("source null"), calls);
    }

    @Test
    public void sendTaskReportsTheParamsToTheTargetedProvidersOnly() throws Exception {
        register("sendA", "sendB");
        JSONObject params = new JSONObject("{\"level\":3}");
        run(new SendTask(new Source(null), targets("sendA"), params, 42L));
        // Only sendA is targeted, so sendB records nothing. The params print via toString and are
        // followed by the timestamp 42.
        assertEquals(Arrays.asList("sendA send {\"level\":3} 42"), calls);
    }

    @Test
    public void validateTaskSkipsUnchangedDataAndReportsChangedData() throws Exception {
        register("validateA", "validateB");
        JSONObject data = new JSONObject("{\"a\":1,\"b\":\"x\"}");
        // Same keys and values in a different order count as unchanged, so neither the source nor
        // the provider hears anything.
        run(new ValidateTask(new Source(data), targets("validateA"), new JSONObject("{\"b\":\"x\",\"a\":1}"), 7L));
        assertTrue(calls.isEmpty());

        // Needed because run asserts that done holds only the task it just ran.
        done.clear();
        run(new ValidateTask(new Source(data), targets("validateA"), new JSONObject("{\"a\":2}"), 8L));
        // Changed data goes to the source first, then to the targeted provider with timestamp 8.
        assertEquals(Arrays.asList("source {\"a\":2}", "validateA validate {\"a\":2} 8"), calls);
    }

    @Test
    public void adCheckerComparesKeysAndValuesInAnyOrder() throws Exception {
        // Key order does not matter, but array order, values and key names do. A key present in
        // only one object fails, two nulls match and one null does not.
        JSONObject a = new JSONObject("{\"a\":1,\"n\":{\"x\":[1,2]}}");
        assertTrue(AdChecker.isEqual(a, new JSONObject("{\"n\":{\"x\":[1,2]},\"a\":1}")));
        assertFalse(AdChecker.isEqual(a, new JSONObject("{\"a\":1,\"n\":{\"x\":[2,1]}}")));
        assertFalse(AdChecker.isEqual(a, new JSONObject("{\"a\":2,\"n\":{\"x\":[1,2]}}")));
        assertFalse(AdChecker.isEqual(a, new JSONObject("{\"a\":1,\"m\":{\"x\":[1,2]}}")));
        assertFalse(AdChecker.isEqual(a, new JSONObject("{\"a\":1}")));
        assertTrue(AdChecker.isEqual(null, null));
        assertFalse(AdChecker.isEqual(a, null));
        assertFalse(AdChecker.isEqual(null, a));
    }
}
