/* Part of the app server stand-in (see AppServer): the list of controllers, each registering its actions. */
package appserver;

class Controllers {
    static void registerAll(AppServer server) {
        // Each controller class has: static void register(AppServer server)
    }
}
