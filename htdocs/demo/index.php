<div class="demo-home">
    <h2>Welcome to <?php echo htmlspecialchars($_shop->getName()); ?></h2>
    <p>Hello, <?php echo htmlspecialchars($_user->getNick()); ?>. <?php echo htmlspecialchars($_SITE['slogan']); ?></p>
    <ul class="demo-items">
    <?php foreach ($itemManager->queryByCategory(null, null, 4) as $it) { ?>
        <li><a href="detail.htm?id=<?php echo $it->getId(); ?>"><?php echo htmlspecialchars($it->getTitle()); ?></a></li>
    <?php } ?>
    </ul>
    <ul class="demo-links">
    <?php foreach ($friendLinkManager->queryAllLinks() as $link) { ?>
        <li><a href="<?php echo htmlspecialchars($link->getUrl()); ?>"><?php echo htmlspecialchars($link->getName()); ?></a></li>
    <?php } ?>
    </ul>
</div>
