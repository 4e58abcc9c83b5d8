// Stand-in for the shop's HTTP back end: goods detail, standards, comments, collections.
package shopserver;

class DetailApi {

    static void register(ShopServer shop) {
    }
}
