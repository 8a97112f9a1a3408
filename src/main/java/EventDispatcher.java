/*
 * Keeps one shared list of listener objects and sends five kinds of notification to it: int
 * events, messages, index changes, Outcome status and form updates. Each dispatch copies the list
 * under the lock into an array typed for its kind. If the Scheduler reports the main thread, it
 * calls the listeners at once. Otherwise it parks the array and arguments in pendingListeners and
 * pendingArgs and queues a DispatchTask, which copies them in its constructor and delivers them
 * later. Because of the cast while copying, every listener in the list must implement the
 * interface of whichever dispatch method is called.
 */
import java.util.Vector;

public final class EventDispatcher {

   /**
    * Hand-off slots for the DispatchTask constructor; they are only written, and the task built,
    * inside one synchronized block, so each task captures its own pair.
    */
   private Object[] pendingListeners;
   private Object pendingArgs;

   /**
    * Created on the first addListener; while null, every dispatch returns without doing anything.
    */
   private Vector listeners;

   public final synchronized void addListener(Object listener) {
      if (listeners == null) {
         listeners = new Vector();
      }

      listeners.addElement(listener);
   }

   public final synchronized void removeListener(Object listener) {
      if (listeners != null) {
         listeners.removeElement(listener);
      }
   }

   /**
    * The arguments reach onEvent swapped back, repeatCount first, then keyCode, on both the direct
    * and the queued path.
    */
   public final void dispatchEvent(int keyCode, int repeatCount) {
      // This early check runs without the lock; the snapshot below takes the size again under the
      // lock.
      if (listeners == null || listeners.size() == 0) {
         return;
      }

      IntEventListener[] snapshot;
      synchronized(this) {
         snapshot = new IntEventListener[listeners.size()];
         for (int i = 0; i < snapshot.length; ++i) {
            snapshot[i] = (IntEventListener) listeners.elementAt(i);
         }
      }

      if (Scheduler.getInstance().isRunningOnMain()) {
         notifyEvent(snapshot, repeatCount, keyCode);

      } else {
         // Off the main thread, delivery is deferred through a DispatchTask instead of calling
         // listeners here.
         synchronized(this) {
            pendingListeners = snapshot;
            pendingArgs = new int[]{repeatCount, keyCode};
            // DispatchTask reads the pending fields in its constructor, so a later dispatch that
            // overwrites them does not change this task.
            Scheduler.getInstance().enqueue(new DispatchTask(this));
         }
      }
   }

   public final void dispatchMessage(String data, MessageData sender) {
      if (listeners == null || listeners.size() == 0) {
         return;
      }

      MessageListener[] snapshot;
      synchronized(this) {
         snapshot = new MessageListener[listeners.size()];
         for (int i = 0; i < snapshot.length; ++i) {
            snapshot[i] = (MessageListener) listeners.elementAt(i);
         }
      }

      if (Scheduler.getInstance().isRunningOnMain()) {
         notifyMessage(snapshot, data, sender);

      } else {
         synchronized(this) {
            pendingListeners = snapshot;
            pendingArgs = new Object[]{data, sender};
            // Messages are queued with enqueueFront, while the other four kinds use enqueue.
            Scheduler.getInstance().enqueueFront(new DispatchTask(this));
         }
      }
   }

   private static void notifyEvent(IntEventListener[] snapshot, int repeatCount, int keyCode) {
      for (int i = 0; i < snapshot.length; ++i) {
         snapshot[i].onEvent(repeatCount, keyCode);
      }
   }

   private static void notifyMessage(MessageListener[] snapshot, String data, MessageData sender) {
      for (int i = 0; i < snapshot.length; ++i) {
         snapshot[i].onMessage(data, sender);
      }
   }

   private static void notifyChange(ChangeListener[] snapshot, int oldIndex, int newIndex) {
      for (int i = 0; i < snapshot.length; ++i) {
         snapshot[i].onChange(oldIndex, newIndex);
      }
   }

   public final void dispatchStatus(Outcome result) {
      if (listeners == null || listeners.size() == 0) {
         return;
      }

      Command[] snapshot;
      synchronized(this) {
         snapshot = new Command[listeners.size()];
         for (int i = 0; i < snapshot.length; ++i) {
            snapshot[i] = (Command) listeners.elementAt(i);
         }
      }

      if (Scheduler.getInstance().isRunningOnMain()) {
         notifyStatus(snapshot, result);

      } else {
         synchronized(this) {
            pendingListeners = snapshot;
            pendingArgs = result;
            Scheduler.getInstance().enqueue(new DispatchTask(this));
         }
      }
   }

   /**
    * position and total reach onChange as its oldIndex and newIndex parameters, in that order.
    */
   public final void dispatchChange(int position, int total) {
      if (listeners == null || listeners.size() == 0) {
         return;
      }

      ChangeListener[] snapshot;
      synchronized(this) {
         snapshot = new ChangeListener[listeners.size()];
         for (int i = 0; i < snapshot.length; ++i) {
            snapshot[i] = (ChangeListener) listeners.elementAt(i);
         }
      }

      if (Scheduler.getInstance().isRunningOnMain()) {
         notifyChange(snapshot, position, total);

      } else {
         synchronized(this) {
            pendingListeners = snapshot;
            pendingArgs = new int[]{position, total};
            Scheduler.getInstance().enqueue(new DispatchTask(this));
         }
      }
   }

   /**
    * isDone is checked before each call, so once a command leaves the Outcome done, the rest are
    * skipped. For example, with three commands where the first one completes it, only the first
    * runs.
    */
   private static void notifyStatus(Command[] snapshot, Outcome result) {
      for (int i = 0; i < snapshot.length; ++i) {
         if (!result.isDone()) {
            snapshot[i].execute(result);
         }
      }
   }

   public final void dispatchUpdate(Form form) {
      if (listeners == null || listeners.size() == 0) {
         return;
      }

      ItemBuilder[] snapshot;
      synchronized(this) {
         snapshot = new ItemBuilder[listeners.size()];
         for (int i = 0; i < snapshot.length; ++i) {
            snapshot[i] = (ItemBuilder) listeners.elementAt(i);
         }
      }

      if (Scheduler.getInstance().isRunningOnMain()) {
         notifyUpdate(snapshot, form);

      } else {
         synchronized(this) {
            pendingListeners = snapshot;
            pendingArgs = form;
            Scheduler.getInstance().enqueue(new DispatchTask(this));
         }
      }
   }

   private static void notifyUpdate(ItemBuilder[] snapshot, Form form) {
      // hasFocus is read once, so every listener gets the same call, populate or onLeave.
      if (form.hasFocus()) {
         for (int i = 0; i < snapshot.length; ++i) {
            snapshot[i].populate(form);
         }

      } else {
         for (int i = 0; i < snapshot.length; ++i) {
            snapshot[i].onLeave(form);
         }
      }
   }

   /**
    * Delivers what a dispatch off the main thread left in pendingListeners and pendingArgs, copied
    * when it is made under the dispatcher's lock, on the main thread, through the notify method of
    * the listeners' kind.
    */
   private static final class DispatchTask implements Runnable {

      private final Object[] snapshot;
      private final Object args;

      /**
       * Called only inside the dispatcher's synchronized blocks, right after the pending fields
       * are set.
       */
      DispatchTask(EventDispatcher dispatcher) {
         snapshot = dispatcher.pendingListeners;
         args = dispatcher.pendingArgs;
      }

      /**
       * The runtime array type fixed when the snapshot was created picks the notify method. An
       * array that matches none of the first four types is cast to ItemBuilder[].
       */
      public final void run() {
         if (snapshot instanceof IntEventListener[]) {
            // The int array holds the values in the order they were stored: repeatCount then
            // keyCode here, and position then total for changes.
            notifyEvent((IntEventListener[]) snapshot, ((int[]) args)[0], ((int[]) args)[1]);
         } else if (snapshot instanceof MessageListener[]) {
            // Message args are an Object array of the data string followed by the sender.
            notifyMessage((MessageListener[]) snapshot, (String) ((Object[]) args)[0], (MessageData) ((Object[]) args)[1]);
         } else if (snapshot instanceof ChangeListener[]) {
            notifyChange((ChangeListener[]) snapshot, ((int[]) args)[0], ((int[]) args)[1]);
         } else if (snapshot instanceof Command[]) {
            notifyStatus((Command[]) snapshot, (Outcome) args);
         } else {
            notifyUpdate((ItemBuilder[]) snapshot, (Form) args);
         }
      }
   }
}
