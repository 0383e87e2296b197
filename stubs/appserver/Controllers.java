/* Part of the app server stand-in (see AppServer): the list of controllers, each registering its actions. */
package appserver;

class Controllers {
    static void registerAll(AppServer server) {
        // Each controller class has: static void register(AppServer server)
        UserController.register(server);
        CommonController.register(server);
        CommentController.register(server);
        LikeController.register(server);
        QiNiuController.register(server);
        PayController.register(server);
        OrderController.register(server);
        DictionaryController.register(server);
        ClothesController.register(server);
        MarketController.register(server);
        CorporationController.register(server);
        ShowPicController.register(server);
        ActivityController.register(server);
    }
}
