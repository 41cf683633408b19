<div class="demo-desc">
<?php echo $item ? 'Item ' . $item->getId() . ': ' . htmlspecialchars($item->getTitle()) : 'No description.'; ?>
</div>
