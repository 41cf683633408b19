insert into UserDO (id, nick) values (1, 'designer');
insert into ShopDO (id, siteId, ownerId, name) values (1, 1001, 1, 'Designer Shop');
insert into ItemDO (id, ownerId, title, categoryId) values (1, 1, 'Silk dress red', 3), (2, 1, 'Silk dress blue', 3), (3, 1, 'Silk scarf', 2), (4, 1, 'Cotton shirt', 1), (5, 1, 'Cotton socks', 1), (6, 1, 'Leather belt', 2), (7, 1, 'Wool hat', 2), (8, 1, 'Canvas bag', 4), (9, 2, 'Silk tie', null);
insert into ShopCategoryDO (id, shopId, parent_id, name) values (1, 1, 0, 'Clothes'), (2, 1, 0, 'Accessories'), (3, 1, 1, 'Dresses'), (4, 1, 2, 'Bags');
insert into FriendLinkDO (id, userId, name, url) values (1, 1, 'Partner shop', 'http://localhost/partner'), (2, 1, 'Blog', 'http://localhost/blog');
insert into SystemPropertyDO (id, prop_key, value) values (1, 'user.default.id', '1'), (2, 'shop.default.id', '1'), (3, 'current.render.url', '');
