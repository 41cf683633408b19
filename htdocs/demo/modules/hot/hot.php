<div class="demo-hot">
    <h3>Hot items</h3>
    <?php foreach ($itemManager->queryByCategory(null, null, 4) as $it) { ?>
    <p><?php echo htmlspecialchars($it->getTitle()); ?></p>
    <?php } ?>
</div>
