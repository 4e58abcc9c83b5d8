// Stand-in for the shop's HTTP back end: tea houses and tea orders.
package shopserver;

class TeaApi {

    static void register(ShopServer shop) {
    }
}
