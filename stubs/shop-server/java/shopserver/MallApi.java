// Stand-in for the shop's HTTP back end: points mall and news.
package shopserver;

class MallApi {

    static void register(ShopServer shop) {
    }
}
